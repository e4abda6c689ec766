package session;

/** The analytics session: events carry its id (ses_id), the time it started. */
public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();
    public volatile long sessionId = System.currentTimeMillis();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    private SessionManager() {
    }
}
