// Stand-in for a class of the Facebook SDK (its activity lifecycle tracker, under a shrunk name), closed and not to be had: called members only, plain bodies.
package lifecycle;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** The activity in front, as the SDK tracks it; the SDK is not started here, so none is. */
public final class ActivityTracker {
    public static volatile WeakReference<Activity> currentActivity;
}
