/*
 * Runs once after a layout pass. It unregisters itself, then posts a ScheduledRunnable to the
 * RecyclerView's queue so that the tracker's exposure check runs after the layout has finished.
 */
package app.exposure;

import android.view.ViewTreeObserver;

public final class ExposureLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ExposureTracker<Object> tracker;

    public ExposureLayoutListener(ExposureTracker<Object> exposureTracker) {
        this.tracker = exposureTracker;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        this.tracker.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.tracker.recyclerView.post(new ScheduledRunnable(this.tracker, 1));
    }
}
