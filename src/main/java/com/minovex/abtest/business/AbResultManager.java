package com.minovex.abtest.business;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.minovex.abtest.model.AbFinalData;

/**
 * Remote mode's wait: the result goes out once, on the main thread, with the server's data if it
 * comes within the wait time, else with the cached data.
 */
public class AbResultManager {
    private static final AbResultManager INSTANCE = new AbResultManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Application application;
    private ResultListener listener;
    private AbFinalData localData;
    private boolean delivered;

    public interface ResultListener {
        void onResult(boolean remote, AbFinalData data);
    }

    public static AbResultManager get() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public void startWaitResult(long waitTime, AbFinalData localData, ResultListener listener) {
        this.localData = localData;
        this.listener = listener;
        delivered = false;
        handler.postDelayed(() -> deliver(false, this.localData), waitTime);
    }

    /** Called on the main thread once the request ends; a failed one hands out the cached data. */
    public void markGetRemoteResult(boolean success, AbFinalData remoteData) {
        if (success && remoteData != null) {
            deliver(true, remoteData);
        } else {
            deliver(false, localData);
        }
    }

    private void deliver(boolean remote, AbFinalData data) {
        if (delivered || listener == null) {
            return;
        }
        delivered = true;
        handler.removeCallbacksAndMessages(null);
        listener.onResult(remote, data);
    }

    /** The cached result handed out once the wait ends (MultiTask case 27). */
    public static void dispatchFinalData(AbResultManager manager, AbFinalData data) {
        manager.deliver(false, data);
    }
}
