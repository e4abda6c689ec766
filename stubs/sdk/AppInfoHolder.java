package sdk;

import android.content.Context;

import java.util.HashSet;

/**
 * Stand-in for the Facebook SDK's settings holder (FacebookSdk, here under a shrunk name), a
 * closed SDK that can't be had: the debug switch and the logging behaviours the app turns on.
 */
public final class AppInfoHolder {
    public static volatile boolean debugEnabled;
    public static final HashSet<LogBehavior> loggingBehaviors = new HashSet<>();
    /** The app's name, id and context as the SDK's start sets them; nothing starts it here. */
    public static volatile String appName;
    private static volatile String applicationId;
    private static volatile Context context;

    public static String getApplicationId() {
        return applicationId;
    }

    public static Context getContext() {
        return context;
    }

    public static Context getApplicationContext() {
        return context;
    }

    private AppInfoHolder() {
    }
}
