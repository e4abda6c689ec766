/*
 * Restarts exposure checking when a RecyclerView adapter's data changes. Every change notification
 * funnels into onChanged, which acts only while the tracker is enabled. It swaps the tracker's
 * pending global-layout listener for a fresh ExposureLayoutListener, and that listener fires after
 * the next layout, once the new items have views, and then schedules the tracker's exposure check.
 */
package app.exposure;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import logging.Logger2;

public final class ExposureDataObserver extends RecyclerView.AdapterDataObserver {

    public final ExposureTracker<Object> tracker;

    public ExposureDataObserver(ExposureTracker<Object> exposureTracker) {
        this.tracker = exposureTracker;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public void onChanged() {
        if (!this.tracker.enabled) {
            return;
        }
        Logger2.log(Log.WARN, "dev_tag", "data onChanged");
        ExposureTracker<Object> exposureTracker = this.tracker;
        // Removing the previous listener first keeps repeated notifications before one layout from
        // stacking up several listeners and running several checks.
        if (exposureTracker.layoutListener != null) {
            exposureTracker.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this.tracker.layoutListener);
        }
        ExposureTracker<Object> exposureTracker2 = this.tracker;
        exposureTracker2.layoutListener = new ExposureLayoutListener(exposureTracker2);
        exposureTracker2.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this.tracker.layoutListener);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public void onItemRangeChanged(int positionStart, int itemCount) {
        // Range details are ignored; any partial change is handled exactly like a full data
        // change.
        onChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        onChanged();
    }
}
