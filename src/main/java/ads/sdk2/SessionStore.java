/*
 * A process-wide singleton, reached through Holder.INSTANCE, that keeps session strings in plain
 * HashMaps. It holds a lazily created session UUID, a random UUID for each key, a value for each
 * key, and a value stored under that key joined to its value. Lookups return the literal "void"
 * when a key is absent.
 */
package ads.sdk2;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SessionStore {

    public final Map<String, String> uuidByKey = new HashMap<>();
    public final Map<String, String> valuesByKey = new HashMap<>();
    public final Map<String, String> valuesByCompositeKey = new HashMap<>();
    public final Map<String, Long> timestamps = new HashMap<>();

    public String sessionId;

    private SessionStore() {
    }

    public String getConfig(String moduleName) {
        if (valuesByKey.containsKey(moduleName)) {
            return valuesByKey.get(moduleName);
        } else {
            return "void";
        }
    }

    public String getOrCreateUuid(String key) {
        // A UUID is created only on the first request for a key, and later calls return that same
        // one.
        if (!uuidByKey.containsKey(key)) {
            uuidByKey.put(key, UUID.randomUUID().toString());
        }
        return uuidByKey.get(key);
    }

    public String getScopedValue(String key, String scope) {
        String compositeKey = key + scope;
        if (valuesByCompositeKey.containsKey(compositeKey)) {
            return valuesByCompositeKey.get(compositeKey);
        } else {
            return "void";
        }
    }



    public String getSessionId() {
        // A null or empty sessionId is replaced by a new random UUID.
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }

    public void putScopedValue(String key, String value, String scopedValue) {
        valuesByKey.put(key, value);
        // The composite key is the key followed by the value just stored. For example,
        // putScopedValue("m", "v1", "x") makes getScopedValue("m", "v1") return "x".
        String compositeKey = key + valuesByKey.get(key);
        valuesByCompositeKey.put(compositeKey, scopedValue);
    }

    /**
     * The JVM initializes Holder, and so INSTANCE, once, on first access.
     */
    public static class Holder {
        public static final SessionStore INSTANCE = new SessionStore();
    }
}
