/*
 * Process-wide counters: static upload fields plus one holder-created instance with concurrent
 * count maps keyed by id and by name, two event id sets and a lock object.
 */
package app.analytics.core;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SharedState {
    public static int pendingUploads;
    public static int batchSize;
    public static int maxRetries;
    public static int retryCount;
    public static long lastUploadTime;

    public final Object lock = new Object();

    public final Map<Integer, Integer> countsById = new ConcurrentHashMap<>();
    public final Map<String, Integer> countsByName = new ConcurrentHashMap<>();

    public final HashSet<Long> eventIds = new HashSet<>();
    public final HashSet<Long> pendingEventIds = new HashSet<>();

    /**
     * The instance is created when StateHolder is first used, by Java's class-initialization
     * rules.
     */
    public static class StateHolder {
        public static final SharedState instance = new SharedState();
    }

}
