package app.analytics;

import app.analytics.event.AnalyticsEvent;
import app.task.ActionRunnable;

/** Where the app's events go: each is checked and routed to its providers on the analytics work thread. */
public final class Analytics {

    public static void logEvent(AnalyticsEvent event) {
        Dispatcher.Holder.instance.handler.post(new ActionRunnable(event));
    }

    private Analytics() {
    }
}
