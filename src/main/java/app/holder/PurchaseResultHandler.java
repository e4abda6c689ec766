/*
 * A Kotlin callback that receives the outcome of a package purchase made from a fragment. On
 * success it may report a collection order for the picture, then hands the holder, fragment and
 * package to PaintViewHolder's onPurchaseSuccess. On failure it shows a long toast. Both outcomes
 * then go through the same cleanup. A null or non-Boolean argument throws at the cast or unboxing,
 * before any of this runs.
 */
package app.holder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.minovex.game.mobile.data.entity.PackageEntity;
import com.minovex.game.mobile.data.entity.PictureEntity;
import com.minovex.game.mobile.widget.IToast;
import com.oakever.pad.jigsaw.R;

import app.packdetail.PackDetailFragment;

import analytics.EventUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.exposure.PackageExposureData;

import app.ui2.ViewHelper;

public final class PurchaseResultHandler extends Lambda implements Function1 {
    public final PictureEntity picture;
    public final PaintViewHolder viewModel;
    public final Fragment fragment;
    public final PackageEntity packageEntity;

    @Override
    public final Object invoke(Object p1) {
        boolean success = ((Boolean) p1).booleanValue();
        if (success) {
            // The order event is skipped when PackDetailFragment holds no exposure data, but
            // onPurchaseSuccess below still runs. The order id passed is an empty string.
            if (PackDetailFragment.packageData != null) {
                EventUtil eventUtil = EventUtil.INSTANCE;
                PackageExposureData packageExposureData = PackDetailFragment.packageData;
                eventUtil.reportCollectionOrder("", packageExposureData, this.picture.getId());
            }
            PaintViewHolder.Companion.onPurchaseSuccess(this.viewModel, this.fragment, this.packageEntity);
        } else {
            IToast.showLong(R.string.purchase_failed);
        }
        // The loading overlay is removed after both outcomes, while the fragment is still
        // attached to an activity.
        FragmentActivity requireActivity = this.fragment.getActivity();
        // getActivity returns null once the fragment is detached, whereas requireActivity would
        // throw.
        if (requireActivity != null) {
            ViewHelper.removeLoading(requireActivity);
        }

        return Unit.INSTANCE;
    }

    public PurchaseResultHandler(PictureEntity picture, PaintViewHolder viewModel, Fragment fragment, PackageEntity packageEntity) {
        super(1);
        this.picture = picture;
        this.viewModel = viewModel;
        this.fragment = fragment;
        this.packageEntity = packageEntity;
    }
}
