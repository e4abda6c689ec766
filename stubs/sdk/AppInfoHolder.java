package sdk;

import java.util.HashSet;

/**
 * Stand-in for the Facebook SDK's settings holder (FacebookSdk, here under a shrunk name), a
 * closed SDK that can't be had: the debug switch and the logging behaviours the app turns on.
 */
public final class AppInfoHolder {
    public static volatile boolean debugEnabled;
    public static final HashSet<LogBehavior> loggingBehaviors = new HashSet<>();

    private AppInfoHolder() {
    }
}
