package app.report;

import java.util.Map;

import app.analytics.Dispatcher;
import app.task.ActionRunnable;

/** Hands AppsFlyer's conversion data to the analytics SDK's public properties (ActionRunnable case 14). */
public final class ConversionDataHandler {
    public static class Holder {
        public static final ConversionDataHandler INSTANCE = new ConversionDataHandler();
    }

    public void onConversionData(Map<String, String> data) {
        Dispatcher.Holder.instance.handler.post(new ActionRunnable(data));
    }
}
