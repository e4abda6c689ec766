package ads.omsdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.HashMap;

import com.pubmatic.sdk.common.log.POBLog;

import java.util.Map;

/**
 * A process-wide registry of named caches, each one a map with String keys.
 */
public class PobCacheService {


    @Nullable
    public static PobCacheService instance;

    @NonNull
    public final Map<String, Map<String, ?>> cacheMap;

    public PobCacheService() {
        cacheMap = new HashMap<>();
    }

    /**
     * Getter method to get instance of PobCacheService
     *
     * @return PobCacheService
     */
    @NonNull
    public static synchronized PobCacheService getInstance() {
        // Synchronized, so concurrent first calls still create only one instance.
        if (instance == null) {
            instance = new PobCacheService();
        }
        return instance;
    }

    /**
     * Method to get cache based on key passed this will add key to cacheMap if not exist.
     *
     * @param cacheKey key
     * @param <T>      entity type with which map will be registered
     * @return Map
     */
    @NonNull
    public <T> Map<String, T> getCache(@NonNull String cacheKey) {
        Map<String, T> map = null;
        try {
            // The generic cast is unchecked, so a map registered under another value type comes
            // back unchanged.
            map = (Map<String, T>) cacheMap.get(cacheKey);
        } catch (Exception e) {
            POBLog.error("POBCacheService", "Couldn't find cache for - %s", cacheKey);
        }
        // A missing key registers a fresh map, and later calls with the same key then share it.
        if (map == null) {
            map = new HashMap<>();
            cacheMap.put(cacheKey, map);
        }

        return map;
    }
}
