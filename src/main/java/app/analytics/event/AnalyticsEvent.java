package app.analytics.event;

import android.os.Bundle;

import analytics2.EventProvider;

/**
 * An analytics event: its name, parameters and value to sum, and the providers it goes to (none:
 * the SDK's default routing).
 */
public class AnalyticsEvent {
    public String name;
    public Bundle params = new Bundle();
    public Double amount;
    /** Whether the session id is added to the parameters. */
    public boolean withSession = true;
    public EventProvider[] platforms;

    public AnalyticsEvent(String name) {
        this.name = name;
    }

    public EventProvider[] getPlatforms() {
        return platforms;
    }
}
