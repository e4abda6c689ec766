package events;

import app.analytics.event.AnalyticsEvent;

/** A collection whose pictures are all finished (kind 2). */
public class SimpleEvent extends AnalyticsEvent {
    public SimpleEvent(int kind) {
        super("collection_finish");
    }
}
