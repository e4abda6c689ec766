/*
 * Caches one SharedPreferences wrapper per file name, so repeated lookups reuse the same
 * PrefsStore. Stores live in a ConcurrentHashMap held by the shared instance.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class PrefsCache {

    /**
     * Keyed by preferences file name.
     */
    public final Map<String, PrefsStore> stores = new ConcurrentHashMap<>();

    public PrefsCache(DefaultConstructorMarker marker) {
    }

    public static class InstanceHolder {
        // shared PrefsCache instance
        public static final PrefsCache instance = new PrefsCache(null);
    }

    public PrefsStore getDefaultStore(Context context) {
        // Default store reads the file "grt_sdk_sp_file".
        return getStore(context, "grt_sdk_sp_file");
    }

    public PrefsStore getStore(Context context, String name) {
        // The first request for a name creates the store with that call's context; later calls
        // return the cached store whatever context they pass.
        if (!stores.containsKey(name)) {
            stores.put(name, new PrefsStore(context, name, null));
        }
        return stores.get(name);
    }

    public static class PrefsStore {

        /* SharedPreferences-backed store */
        public final SharedPreferences prefs;

        public PrefsStore(Context context, String filename, DefaultConstructorMarker marker) {
            // MODE_PRIVATE keeps the file readable only by this app.
            prefs = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        }


        /* Edit SharedPreferences */
        public SharedPreferences.Editor edit() {
            return prefs.edit();
        }

        /* Get the String from the SharedPreferences */
        public String getString(String key, String defaultValue) {
            return prefs.getString(key, defaultValue);
        }
    }
}
