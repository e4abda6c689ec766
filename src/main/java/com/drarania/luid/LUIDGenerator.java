package com.drarania.luid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import app.task.MultiTask;

/**
 * The user's local id (LUID): made once and kept in the app's prefs, then handed to the callback
 * on the main thread.
 */
public class LUIDGenerator {
    public interface ICallback {
        void onLUIDGenerated(String luid);
    }

    public final Context context;

    public LUIDGenerator(Context context) {
        this.context = context;
    }

    /** MultiTask case 16, off the main thread. */
    public static void generateLuid(LUIDGenerator generator, ICallback callback) {
        SharedPreferences prefs = generator.context.getSharedPreferences("luid", Context.MODE_PRIVATE);
        String luid = prefs.getString("luid", null);
        if (luid == null) {
            luid = UUID.randomUUID().toString();
            prefs.edit().putString("luid", luid).apply();
        }
        new Handler(Looper.getMainLooper()).post(new MultiTask(callback, luid));
    }

    /** MultiTask case 15. */
    public static void notifyCallback(ICallback callback, String luid) {
        callback.onLUIDGenerated(luid);
    }
}
