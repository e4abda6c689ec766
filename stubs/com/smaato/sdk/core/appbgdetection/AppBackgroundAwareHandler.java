package com.smaato.sdk.core.appbgdetection;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): runs a task that was held back while the app was in the background. */
public class AppBackgroundAwareHandler {
    public static void a(AppBackgroundAwareHandler handler, Runnable task) {
        task.run();
    }
}
