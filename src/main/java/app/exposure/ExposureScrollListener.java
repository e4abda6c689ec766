/*
 * On every scroll event of the tracked RecyclerView, posts an ActionRunnable for the tracker to
 * the view's message queue, but only while the tracker is enabled. The scroll callback itself does
 * no exposure work and ignores dx and dy.
 */
package app.exposure;

import androidx.recyclerview.widget.RecyclerView;

import app.task.ActionRunnable;
import kotlin.jvm.internal.Intrinsics;

public final class ExposureScrollListener extends RecyclerView.OnScrollListener {

    public final ExposureTracker<Object> tracker;

    public ExposureScrollListener(ExposureTracker<Object> exposureTracker) {
        this.tracker = exposureTracker;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView rvView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(rvView, "recyclerView");
        super.onScrolled(rvView, dx, dy);
        ExposureTracker<Object> tracker = this.tracker;
        if (tracker.enabled) {
            rvView.post(new ActionRunnable(tracker));
        }
    }
}
