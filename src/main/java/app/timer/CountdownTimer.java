/*
 * Runs a countdown on a Handler bound to a given Looper, with each step handled inside a lock on
 * the timer. The handler compares finishTime with the elapsed realtime in whole seconds. It
 * reports each tick and the finish to the owning CountdownManager, then posts its next message.
 */
package app.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import app.countdown.CountdownManager;

import java.util.concurrent.TimeUnit;

public abstract class CountdownTimer {
    public final long totalMillis;
    public final long intervalMillis;

    public long finishTime;
    /**
     * A message that arrives while state is PAUSE is dropped and no further message is posted from
     * the handler.
     */
    public long pausedAt;
    public final Handler handler;

    public TimerState state;

    public enum TimerState {DEFAULT, START, PAUSE, CANCEL, FINISH}

    /**
     * @param totalMillis    时长
     * @param intervalMillis 间隔
     * @param looper         处理消息的 Looper
     */
    public CountdownTimer(long totalMillis, long intervalMillis, @NonNull Looper looper) {
        this.totalMillis = totalMillis;
        this.intervalMillis = intervalMillis;
        handler = new TickHandler(looper);
        state = TimerState.DEFAULT;
    }

    public class TickHandler extends Handler {
        public TickHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            synchronized (CountdownTimer.this) {
                if (state != TimerState.PAUSE) {
                    // For example, finishTime 1000 with the clock at 990 seconds leaves 10.
                    final long diffTimeMillis = finishTime - TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime());
                    if (diffTimeMillis <= 0) {
                        // Finish is reported once, because state becomes FINISH after the callback
                        // runs.
                        if (state != TimerState.FINISH) {
                            // The timer must be a CountdownManager.Timer, since its outer manager
                            // supplies the callback and the tick handling.
                            CountdownManager outer = ((CountdownManager.Timer) CountdownTimer.this).this$0;
                            CountdownManager.Callback callback = outer.callback;
                            if (callback != null) {
                                callback.onFinish();
                            }
                            state = TimerState.FINISH;
                        }
                    } else if (diffTimeMillis < intervalMillis) {
                        // When less than one interval remains, the final message is posted for
                        // exactly the remaining time, so the finish lands on time without a tick.
                        Message msg1 = obtainMessage(1);
                        sendMessageDelayed(msg1, TimeUnit.SECONDS.toMillis(diffTimeMillis));
                    } else {
                        long lastTickStart = TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime());
                        CountdownManager.onTick(((CountdownManager.Timer) CountdownTimer.this).this$0, diffTimeMillis);
                        // Subtracting the time onTick took keeps ticks on schedule. The loop below
                        // skips intervals already missed: with start 100, interval 1 and the clock
                        // at 103, delay goes from -2 up to 0.
                        long delay = lastTickStart + intervalMillis - TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime());
                        while (delay < 0) delay += intervalMillis;
                        // check just in case cancel was called between the onTick and
                        // now
                        if (state == TimerState.CANCEL || state == TimerState.FINISH) {
                            return;
                        }
                        Message msg1 = obtainMessage(1);
                        sendMessageDelayed(msg1, TimeUnit.SECONDS.toMillis(delay));
                    }
                }
            }
        }
    }

}
