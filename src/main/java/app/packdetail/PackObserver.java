/*
 * Reacts to LiveData changes for the pack detail fragment, with the constructor's type selecting
 * one of two behaviours. Type 0 treats each emission as a clock tick. It recomputes the pack's
 * remaining time from TimeTracker and ServerTime, then shows, hides or refreshes the countdown
 * label. Any other type handles Resource emissions from the picture load. It switches the list,
 * the empty-pack panel, the no-network panel and the loading animation between their states. All
 * view access goes through the owning fragment's findCachedView, so the fragment's views must
 * already exist when a change arrives.
 */
package app.packdetail;

import android.util.Log;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.minovex.game.mobile.R;
import com.minovex.game.mobile.font.NunitoTextView;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import app.gameload.Resource;
import app.gameload.TimeTracker;
import app.exposure.PackageExposureData;
import app.log.Logger2;
import app.ui2.ViewHelper;
import network.ServerTime;

import kotlin.jvm.internal.Intrinsics;

public final class PackObserver implements Observer {
    /**
     * 0 selects the timer behaviour; every other value selects the resource behaviour.
     */
    public final int type;
    public final PackDetailFragment owner;

    public PackObserver(PackDetailFragment fragment, int type) {
        this.type = type;
        this.owner = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.type) {
            case 0:
                ((Long) t).longValue();
                PackDetailFragment fragment = this.owner;
                PackageExposureData packageExposureData = PackDetailFragment.packageData;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                TimeTracker timeTracker = TimeTracker.INSTANCE;
                // The end time is looked up by the fragment's itemId; the null check below throws
                // if TimeTracker holds no entry for that item.
                AtomicLong atomicEndTime = TimeTracker.durationMap.get(fragment.itemId);
                Long endTime = atomicEndTime != null ? atomicEndTime.get() : null;
                Intrinsics.checkNotNull(endTime);
                // Remaining time is end minus current server time, for example end 1000000 and
                // server 900000 gives 100000, a little over one day.
                long longValue = endTime - ServerTime.serverTime;
                Logger2.log(Log.WARN, "devtag", "remain=" + longValue);
                // Once the end has passed the label is hidden and nothing else is done.
                if (longValue < 0) {
                    fragment.setTimerVisible(false);
                    return;
                } else {
                    // show the timer below three days left, hide it from three days on
                    if (((NunitoTextView) fragment.findCachedView(R.id.remain_time_iv)).getVisibility() == 8 && longValue < 259200) {
                        fragment.setTimerVisible(true);
                    } else if (((NunitoTextView) fragment.findCachedView(R.id.remain_time_iv)).getVisibility() == 0 && longValue >= 259200) {
                        fragment.setTimerVisible(false);
                    }
                }
                // At exactly zero remaining the visibility rules above still run, but the label
                // text is left unchanged.
                if (longValue > 0) {
                    NunitoTextView nunitoTextView = (NunitoTextView) fragment.findCachedView(R.id.remain_time_iv);
                    Intrinsics.checkNotNullExpressionValue(nunitoTextView, "remain_time_iv");
                    ViewHelper.setRemainingTime(nunitoTextView, longValue);
                    return;
                }
                return;
            default:
                Resource resource = (Resource) t;
                PackDetailFragment fragment2 = this.owner;
                PackageExposureData packageExposureData2 = PackDetailFragment.packageData;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // Loading only clears the two message panels; the list and the animation are left
                // as they are.
                if (resource instanceof Resource.Loading) {
                    ((LinearLayout) fragment2.findCachedView(R.id.no_puzzles_part)).setVisibility(8);
                    ((LinearLayout) fragment2.findCachedView(R.id.no_net_part)).setVisibility(8);
                    return;
                } else if (resource instanceof Resource.Success) {
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) fragment2.findCachedView(R.id.progress_view);
                    Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "progress_view");
                    ViewHelper.stopLoadingAnimation(lottieAnimationView);
                    // A package-exists value not yet set falls back to the fragment's own
                    // isUnlocked flag, so the lock state is still applied on the first result.
                    Boolean value = fragment2.getViewModel().getPackageExistsLiveData().getValue();
                    fragment2.updateLockState(value == null ? fragment2.isUnlocked : value);
                    fragment2.getAdapter().submitList((List) ((Resource.Success) resource).data);
                    ((LinearLayout) fragment2.findCachedView(R.id.no_net_part)).setVisibility(8);
                    // An empty successful list shows the no-puzzles panel in place of the list,
                    // unlike Error, which keeps whatever list is already shown.
                    if (((List) ((Resource.Success) resource).data).isEmpty()) {
                        ((RecyclerView) fragment2.findCachedView(R.id.recycler_view)).setVisibility(8);
                        ((LinearLayout) fragment2.findCachedView(R.id.no_puzzles_part)).setVisibility(0);
                        return;
                    } else {
                        ((RecyclerView) fragment2.findCachedView(R.id.recycler_view)).setVisibility(0);
                        ((LinearLayout) fragment2.findCachedView(R.id.no_puzzles_part)).setVisibility(8);
                        fragment2.getAdapter().submitList((List) ((Resource.Success) resource).data);
                        return;
                    }
                } else if (resource instanceof Resource.Error) {
                    LottieAnimationView lottieAnimationView2 = (LottieAnimationView) fragment2.findCachedView(R.id.progress_view);
                    Intrinsics.checkNotNullExpressionValue(lottieAnimationView2, "progress_view");
                    ViewHelper.stopLoadingAnimation(lottieAnimationView2);
                    ((LinearLayout) fragment2.findCachedView(R.id.no_net_part)).setVisibility(0);
                    return;
                } else if (resource instanceof Resource.Empty) {
                    LottieAnimationView lottieAnimationView3 = (LottieAnimationView) fragment2.findCachedView(R.id.progress_view);
                    Intrinsics.checkNotNullExpressionValue(lottieAnimationView3, "progress_view");
                    ViewHelper.stopLoadingAnimation(lottieAnimationView3);
                    ((RecyclerView) fragment2.findCachedView(R.id.recycler_view)).setVisibility(8);
                    ((LinearLayout) fragment2.findCachedView(R.id.no_puzzles_part)).setVisibility(0);
                    ((LinearLayout) fragment2.findCachedView(R.id.no_net_part)).setVisibility(8);
                    ((NunitoTextView) fragment2.findCachedView(R.id.count_tv)).setText("0");
                    return;
                } else {
                    return;
                }
        }
    }
}
