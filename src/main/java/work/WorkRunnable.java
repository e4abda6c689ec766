package work;

import app.analytics.AnalyzeExecutor;
import app.analytics.Dispatcher;
import app.task.ActionRunnable;
import event.upload.EventSender;

/**
 * The history upload (kind 0): each pass hands the oldest stored commit to the upload thread, and
 * passes repeat every historyUploadDelay until no stored event is left.
 */
public final class WorkRunnable implements Runnable {
    public final Dispatcher dispatcher;
    public final int kind;

    public WorkRunnable(Dispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public void run() {
        EventSender sender = EventSender.Holder.instance;
        synchronized (EventSender.lock) {
            if (!sender.enabled) {
                return;
            }
        }
        AnalyzeExecutor.ExecutorHolder.INSTANCE.executor.execute(new ActionRunnable(sender));
        dispatcher.handler.postDelayed(this, dispatcher.historyUploadDelay);
    }
}
