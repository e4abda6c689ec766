/*
 * Binds BannerBean items in a banner carousel, using a daily layout when a banner's type is DAILY
 * and a common layout otherwise. onCreateHolder inflates the chosen layout with the view
 * fragment's context. onBindView loads the banner image through the host fragment. PAINT banners
 * and dated daily banners go to binders run with runBlocking on the binding thread. Other common
 * banners get an exposure record, a binder launched in the view fragment's lifecycle scope, and a
 * scaling click effect. Each image callback sets a fresh flag that is passed on to these binders
 * and the click handler.
 */
package library;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import app.exposure.PackageExposureData;
import app.ui2.ViewHelper;

import com.minovex.game.mobile.extention.AnimEffect;
import com.minovex.game.mobile.extention.ViewType;
import com.minovex.game.mobile.retrofit.bean.BannerBean;
import com.oakever.pad.jigsaw.R;
import com.youth.banner.adapter.BannerAdapter;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import logging.Logger2;

import java.util.List;

public final class BannerListAdapter extends BannerAdapter<BannerBean, RecyclerView.ViewHolder> {
    public Fragment viewFragment;
    public Fragment hostFragment;
    public View rootView;
    /**
     * These values only need to agree between getItemViewType and onCreateHolder. Any type other
     * than commonViewType produces a daily holder.
     */
    public final int commonViewType = 2;
    public final int dailyViewType = 1;
    public List<BannerBean> banners;

    @Override
    public int getItemViewType(int position) {
        // Reads mDatas through the data index that the banner base class maps from the adapter
        // position, not through the raw position.
        int bannerPosition = this.getRealPosition(position);
        return (Intrinsics.areEqual(((BannerBean)this.mDatas.get(bannerPosition)).getType(), "DAILY")) ? this.dailyViewType : this.commonViewType;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, BannerBean data, int position, int size) {
        try {
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder)holder;
            BannerBean banner = (BannerBean)data;
            Logger2.log(Log.WARN, "afdaadfs", "bindview " + position + ' ' + (banner != null ? banner.getType() : null));
            // With no host fragment or no data, nothing is bound and the holder keeps whatever it
            // showed before.
            if (this.hostFragment != null && banner != null) {
                if (viewHolder instanceof CommonBannerHolder) {
                    // Starts false for each bind and becomes true once the image callback fires,
                    // so its consumers can tell whether the image is ready.
                    Ref.BooleanRef imageReady = new Ref.BooleanRef();
                    CommonBannerHolder commonHolder = (CommonBannerHolder)viewHolder;
                    ViewHelper.loadImage(commonHolder.bannerImage, this.hostFragment, banner.getResource(), ViewType.TYPE_BANNER, null, 0, 0, true, false, new LoadedFlagSetter(imageReady));
                    if (Intrinsics.areEqual(banner.getType(), "PAINT")) {
                        // runBlocking holds the binding thread until BannerStageBinder's bind
                        // completes.
                        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new BannerStageBinder(viewHolder, banner, position, this, imageReady).bind(continuation));
                    } else {
                        // 8 is View.GONE, which hides the progress area for banners that are not
                        // PAINT banners.
                        commonHolder.progressPart.setVisibility(8);
                        // The exposure position is one-based, so the first banner, at position 0,
                        // is reported as 1.
                        PackageExposureData exposureData = new PackageExposureData(banner.getTarget(), (String)null, "", 0.0D, "", "collection_banner", position + 1);
                        // The binder runs in the view fragment's lifecycle scope and is cancelled
                        // when that lifecycle is destroyed.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.viewFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new BannerPriceBinder(exposureData, banner, this).bind(continuation));
                        ViewHelper.setClickEffect(commonHolder.rootLayout, AnimEffect.EFFECT_SCALE, new BannerClickHandler(banner, exposureData, imageReady, this));
                    }
                } else if (viewHolder instanceof DailyBannerHolder) {
                    Ref.BooleanRef imageReady = new Ref.BooleanRef();
                    DailyBannerHolder dailyHolder = (DailyBannerHolder)viewHolder;
                    ViewHelper.loadImage(dailyHolder.bannerImage, this.hostFragment, banner.getResource(), ViewType.TYPE_PICTURE, null, 0, 0, true, true, new ReadyFlagSetter(imageReady));
                    ViewHelper.loadFragmentImage(dailyHolder.bottomBanner, this.viewFragment, banner.getResource(), 8, 8);
                    String targetDate = banner.getTarget().getDate();
                    // Daily banners with no target date still get their images but no date binder.
                    if (targetDate != null) {
                        // Splits on every hyphen with no limit, so a value with two hyphens yields
                        // three parts.
                        List date = StringsKt.split(targetDate, new String[]{"-"}, false, 0);
                        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new DailyBannerBinder(viewHolder, date, this, banner, position, imageReady).bind(continuation));
                    }
                }
            }
        } catch (Throwable thrown) {
            // Rethrows checked exceptions from the coroutine builders unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == this.commonViewType) {
            // requireContext throws IllegalStateException if the view fragment is not attached
            // when a holder is created.
            View viewitem = LayoutInflater.from(this.viewFragment.requireContext()).inflate(R.layout.item_banner_common, parent, false);
            holder = (RecyclerView.ViewHolder)(new CommonBannerHolder(viewitem));
        } else {
            View viewitem = LayoutInflater.from(this.viewFragment.requireContext()).inflate(R.layout.item_banner_daily, parent, false);
            holder = (RecyclerView.ViewHolder)(new DailyBannerHolder(viewitem));
        }

        return holder;
    }

    /**
     * Argument order matters: the first fragment becomes hostFragment, used for image loading, and
     * the second becomes viewFragment, used for context, the lifecycle scope and the bottom image.
     */
    public BannerListAdapter(Fragment fragmnt, Fragment fragment, List<BannerBean> banners, View rootView) {
        super(banners);
        this.viewFragment = fragment;
        this.hostFragment = fragmnt;
        this.banners = banners;
        this.rootView = rootView;
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, leave without a throws clause.
     * The RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
