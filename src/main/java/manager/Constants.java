package manager;

/** The analytics SDK's settings. */
public class Constants {
    /** Events per commit: a commit that holds this many is closed and uploaded. */
    public static long EVENT_NUM = 50L;
}
