/*
 * Gives cached access to named SharedPreferences files, with a single shared instance created by
 * the holder class on first access. Each file is opened once in private mode and then served from
 * the map. The read and write helpers do nothing when given a null context: reads return the
 * default and writes are skipped.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PrefsHelper {

    /**
     * Keys are file names, so repeated calls with one name share a single SharedPreferences
     * object.
     */
    public Map<String, SharedPreferences> prefsCache = new HashMap<>();

    public static class InstanceHolder {
        /**
         * The holder class is loaded, and the instance built, only when instance is first read.
         */
        public static final PrefsHelper instance = new PrefsHelper(null);
    }

    public PrefsHelper(PrefsConfig prefsConfig) {
    }

    public final SharedPreferences getPrefs(Context context, String prefsName) {
        // Null or empty names are rejected before any lookup or file is opened.
        if (TextUtils.isEmpty(prefsName)) {
            throw new IllegalArgumentException("Empty name for SharedPreferences");
        }
        if (prefsCache.containsKey(prefsName)) {
            return prefsCache.get(prefsName);
        }
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        prefsCache.put(prefsName, prefs);
        return prefs;
    }

    public String getString(Context context, String prefsName, String key, String defValue) {
        if (context == null) {
            return defValue;
        }
        return getPrefs(context, prefsName).getString(key, defValue);
    }

    public void putLong(Context context, String prefsName, String key, long defValue) {
        if (context == null) {
            return;
        }
        // The value passed as defValue is the one stored; apply writes asynchronously and reports
        // no failure.
        getPrefs(context, prefsName).edit().putLong(key, defValue).apply();
    }

    public void putString(Context context, String prefsName, String key, String defValue) {
        if (context == null) {
            return;
        }
        getPrefs(context, prefsName).edit().putString(key, defValue).apply();
    }
}
