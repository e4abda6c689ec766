/*
 * Provides one shared instance, created lazily through the holder class, that holds a
 * single-threaded executor. Its threads come from AnalyzeThreadFactory, and tasks queue without
 * bound and run one at a time in submission order.
 */
package app.analytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.util2.AnalyzeLogger;

public class AnalyzeExecutor {
    public ExecutorService executor = null;

    public static class ExecutorHolder {
        public static final AnalyzeExecutor INSTANCE = new AnalyzeExecutor((AnalyzeOptions) null);
    }

    public AnalyzeExecutor(AnalyzeOptions options) {
        try {
            executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), AnalyzeThreadFactory.INSTANCE);
        } catch (Exception e) {
            // If building the pool fails, the error is logged and executor stays null.
            AnalyzeLogger.log(2, "AnalyzeLog_sdk-Exception", e.toString());
        }
    }
}
