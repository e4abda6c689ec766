package app.helper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The revenue SDK's background thread: its config tasks run there one at a time. */
public final class TaskExecutor {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        executor.execute(task);
    }

    private TaskExecutor() {
    }
}
