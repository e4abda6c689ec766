package analytics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.analytics.event.AnalyticsEvent;
import app.util2.AnalyzeLogger;
import info.AppInfo;
import logging.EventLogger;
import sdk.SdkHolder;

/** The analytics SDK's facade: the providers events go to, and the user's ids. */
public final class Analytics {

    /** The providers (learnings, facebook, ...), registered at app start. */
    public static final List<EventLogger> handlers = new CopyOnWriteArrayList<>();

    /** Hands the event to the provider of that name; none of that name: it is dropped. */
    public static void send(String name, AnalyticsEvent event) {
        for (EventLogger handler : handlers) {
            if (handler.getName().equals(name)) {
                handler.logEvent(event);
                return;
            }
        }
        AnalyzeLogger.log(3, "Analytics", "no provider " + name + " for " + event.name);
    }

    /** The user's learnings id, "unset" until the SDK knows it. */
    public static String getLearningsId() {
        AppInfo info = SdkHolder.Holder.instance.appInfo;
        return info == null ? "unset" : info.learningsId;
    }

    private Analytics() {
    }
}
