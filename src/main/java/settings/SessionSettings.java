package settings;

/** How long the app may stay in the background before its return starts a new session. */
public final class SessionSettings {
    public static long sessionTimeout = 30 * 60 * 1000L;

    private SessionSettings() {
    }
}
