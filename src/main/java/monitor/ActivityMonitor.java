package monitor;

/** The analytics SDK's one activity monitor, which ActivityTracker asks for on each callback. */
public final class ActivityMonitor {
    private static final ActivityMonitor INSTANCE = new ActivityMonitor();

    public static ActivityMonitor getInstance() {
        return INSTANCE;
    }

    private ActivityMonitor() {
    }
}
