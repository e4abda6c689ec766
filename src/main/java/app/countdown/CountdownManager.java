/*
 * Forwards a countdown timer's ticks to a callback that can be swapped or cleared. The Timer
 * subclass keeps a reference to its manager so the static onTick can reach the current callback.
 */
package app.countdown;

import android.os.Looper;

import androidx.annotation.NonNull;

import app.timer.CountdownTimer;

/**
 * Owns a CountdownTimer and hands its ticks and its end to the callback.
 */
public class CountdownManager {
    public interface Callback {
        void onTick(long remaining);

        void onFinish();
    }

    public static class Timer extends CountdownTimer {
        public final CountdownManager this$0;

        public Timer(CountdownManager manager, long totalMillis, long intervalMillis, @NonNull Looper looper) {
            super(totalMillis, intervalMillis, looper);
            this$0 = manager;
        }
    }

    public Callback callback;

    /**
     * With no callback set, the tick is dropped.
     */
    public static void onTick(CountdownManager manager, long remaining) {
        if (manager.callback != null) {
            manager.callback.onTick(remaining);
        }
    }
}
