package app.timer;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovex.game.mobile.JPApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs background tasks on a single worker thread shared by the whole application. The runner is
 * created on first use with the application context, and tasks run one at a time in submission
 * order.
 */
public class TaskRunner {
    @Nullable
    public static volatile TaskRunner instance;

    @NonNull
    public final ExecutorService executor;

    @NonNull
    public final Context appContext;

    @Nullable
    public Future<?> pendingTask;

    public TaskRunner(@NonNull Context context) {
        // Only the application context is kept, so no activity is held by the long-lived runner.
        this.appContext = context.getApplicationContext();
        this.executor = Executors.newSingleThreadExecutor();
    }

    /** Runs the task on the shared runner, made for the application on first use. */
    public static void run(@NonNull Runnable task) {
        // The class lock ensures only one runner is ever created, even when the first calls race.
        synchronized (TaskRunner.class) {
            if (instance == null) {
                instance = new TaskRunner(JPApplication.getContext());
            }
        }
        // Reading instance outside the lock is backed by the volatile field, which makes the
        // runner visible to every thread once it is set.
        instance.executor.execute(task);
    }
}
