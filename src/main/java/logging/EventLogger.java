package logging;

import androidx.annotation.NonNull;

import app.analytics.event.AnalyticsEvent;

/** One analytics provider (firebase, facebook, appsflyer, learnings): it takes events once initialised. */
public abstract class EventLogger {
    private volatile boolean initialized;

    public void init() {
        initialized = true;
    }

    public boolean shouldLog(AnalyticsEvent event) {
        return initialized && event != null;
    }

    @NonNull
    public abstract String getName();

    public abstract void logEvent(@NonNull AnalyticsEvent event);
}
