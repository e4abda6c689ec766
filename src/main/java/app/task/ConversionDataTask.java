/*
 * Carries a conversion-data map to a ConversionDataHandler as a Runnable, so whichever executor
 * runs it decides the thread.
 */
package app.task;

import java.util.Map;

import app.report.ConversionDataHandler;

/** AppsFlyer's conversion data, handed on off the caller's thread. */
public final class ConversionDataTask implements Runnable {
    public final ConversionDataHandler handler;
    public final Map<String, String> data;

    public ConversionDataTask(ConversionDataHandler handler, Map<String, String> data) {
        this.handler = handler;
        this.data = data;
    }

    @Override
    public void run() {
        // The handler then posts an ActionRunnable with the map to the analytics dispatcher's
        // handler.
        handler.onConversionData(data);
    }
}
