package app.analytics.event;

/** An event about the session itself, which carries no session id. */
public class SessionEvent extends AnalyticsEvent {
    public SessionEvent(String name) {
        super(name);
    }
}
