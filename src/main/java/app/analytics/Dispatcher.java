package app.analytics;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import app.task.ActionRunnable;
import app.util2.AnalyzeLogger;
import event.upload.EventSender;
import manager.Constants;
import manager.EventState;

/**
 * The analytics SDK's work thread, where events are stored, and the uploads it schedules: the
 * current commit goes to the upload thread (AnalyzeExecutor) once it is full or its timer ends.
 */
public class Dispatcher {
    private static final Object UPLOAD = new Object();
    public final Handler handler;
    /** How long an event waits for the current commit's upload, and between history passes. */
    public volatile long uploadDelay = 15000L;
    public volatile long historyUploadDelay = 15000L;

    public static class Holder {
        public static final Dispatcher instance = new Dispatcher();
    }

    private Dispatcher() {
        HandlerThread thread = new HandlerThread("sdk_analyze_work");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /** Uploads the current commit after the delay; replace: instead of a timer already running. */
    public void scheduleUpload(long delay, boolean replace) {
        if (replace) {
            handler.removeCallbacksAndMessages(UPLOAD);
        } else if (handler.hasMessages(0, UPLOAD)) {
            return;
        }
        handler.postAtTime(new ActionRunnable(this), UPLOAD, SystemClock.uptimeMillis() + delay);
    }

    /** Hands the current commit to the upload thread: force, whatever it holds; else once it is full. */
    public void schedule(boolean force) {
        if (force || EventState.Holder.instance.currentEventsNum >= Constants.EVENT_NUM) {
            AnalyzeExecutor.ExecutorHolder.INSTANCE.executor.execute(new AnalyzeTask(this, 0));
        }
    }

    /** On the upload thread: closes the current commit, if it holds events, and uploads it. */
    public static void dispatch(Dispatcher dispatcher) {
        EventState state = EventState.Holder.instance;
        long commitId;
        synchronized (EventState.LOCK) {
            if (state.currentEventsNum == 0) {
                return;
            }
            commitId = state.getCommitId();
            state.increaseCommitId();
        }
        AnalyzeLogger.log(5, "EventSender", "upload current commit. commitId = " + commitId);
        EventSender.Holder.instance.uploadCommit(commitId);
    }
}
