package app.analytics3;

import android.content.Context;
import android.content.SharedPreferences;

/** The ad SDK's preferences file, one per process. */
public class SharedPrefsProvider {
    private static SharedPrefsProvider instance;
    public final SharedPreferences prefs;

    private SharedPrefsProvider(Context context) {
        prefs = context.getSharedPreferences("minovex_adsdk", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPrefsProvider getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPrefsProvider(context.getApplicationContext());
        }
        return instance;
    }

    public SharedPreferences.Editor editor() {
        return prefs.edit();
    }
}
