/*
 * Runs the tracker's exposure check when posted to a view's queue. Both switch branches call
 * checkExposure, so every kind value ends there, including the 1 used by ExposureLayoutListener.
 */
package app.exposure;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduledRunnable implements Runnable {
    public final int kind;
    public final ExposureTracker tracker;

    public ScheduledRunnable(ExposureTracker exposureTracker, int kind) {
        this.kind = kind;
        this.tracker = exposureTracker;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind){
            default:
                ExposureTracker<Object> exposureTracker = tracker;
                // Throws at once if the runnable was built with a null tracker.
                Intrinsics.checkNotNullParameter(exposureTracker, "this$0");
                exposureTracker.checkExposure();
                break;
            case 0:
                ExposureTracker<Object> exposureTracker2 = tracker;
                Intrinsics.checkNotNullParameter(exposureTracker2, "this$0");
                exposureTracker2.checkExposure();
                break;
        }
    }
}
