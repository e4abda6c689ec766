/*
 * Wraps a Dispatcher so it can run on an executor; every kind value takes the default branch and
 * dispatches the task.
 */
package app.analytics;

public final class AnalyzeTask implements Runnable {
    public final int kind;
    public final Dispatcher task;

    public AnalyzeTask(Dispatcher task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (kind) {
        default:
            Dispatcher.dispatch(task);
            return;
        }
    }
}
