package settings;

/** How long after launch or a return to the front the lifecycle manager's first check runs. */
public final class Delays {
    public static long checkDelay = 5000L;

    private Delays() {
    }
}
