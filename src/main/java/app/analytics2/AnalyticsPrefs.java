/*
 * Reads and writes strings in one SharedPreferences file. Whichever method runs first caches the
 * handle in a static field, and later calls reuse it and ignore the Context they are given.
 */
package app.analytics2;

import android.content.Context;
import android.content.SharedPreferences;

public class AnalyticsPrefs {
    /**
     * Opened lazily by whichever method runs first, as the private "minovex_analyze" file.
     */
    public static SharedPreferences prefs;
    public AnalyticsPrefs(){}

    public static String getPref(Context context, String key, String defValue){
        if (prefs == null) {
            prefs = context.getSharedPreferences("minovex_analyze", 0);
        }
        return prefs.getString(key, defValue);
    }

    public static void putPref(Context context, String key, String value){
        if (prefs == null) {
            prefs = context.getSharedPreferences("minovex_analyze", 0);
        }
        // apply writes to disk in the background, but a getPref straight after already sees the
        // new value.
        prefs.edit().putString(key, value).apply();

    }
}
