package timing;

/** How often the lifecycle manager's detector is checked while the app is in front. */
public final class CrashConfig {
    public static long checkInterval = 5000L;

    private CrashConfig() {
    }
}
