/*
 * Holds one process-wide handle to the ad SDK's private preferences file, keyed by the application
 * context.
 */
package app.analytics3;

import android.content.Context;
import android.content.SharedPreferences;

/** The ad SDK's preferences file, one per application. */
public class SharedPrefsProvider {
    private static SharedPrefsProvider instance;
    private final Context context;
    public final SharedPreferences prefs;

    private SharedPrefsProvider(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("minovex_adsdk", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPrefsProvider getInstance(Context context) {
        // The instance is rebuilt only when the application context differs from the one it holds.
        // Any context passed in is reduced to its application context.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new SharedPrefsProvider(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Each call gives a new editor; its changes need apply or commit to be saved.
     */
    public SharedPreferences.Editor editor() {
        return prefs.edit();
    }
}
