/*
 * Creates plain threads, all named sdk_analyze_upload_task, through one static instance that
 * AnalyzeExecutor's pool uses.
 */
package app.analytics;

import java.util.concurrent.ThreadFactory;

public final class AnalyzeThreadFactory implements ThreadFactory {
    public static final AnalyzeThreadFactory INSTANCE = new AnalyzeThreadFactory();

    @Override
    public final Thread newThread(Runnable target) {
        return new Thread(target, "sdk_analyze_upload_task");
    }
}
