package app.ads3;

import android.os.Bundle;

import com.minovex.adsdk.common.Adapter;

import java.util.Objects;

import ads.sdk2.AdPlacement;
import ads.strategy.AdLoadStrategy;
import adsdk.adapters.AdapterRepository;
import app.analytics3.AdCallback2;
import app.consent.AdapterError;

/**
 * Queues a new load after a dismissal, a reward or a failed load. Only a failed load passes true.
 */
public abstract class BaseAdShow extends AdLoadStrategy {

    public BaseAdShow(final String placementName) {
        super(placementName);
    }

    @Override
    public void onAdDismissed(String adUnit, AdapterError error) {
        super.onAdDismissed(adUnit, error);
        retryLoad(adUnit, false);
    }


    @Override
    public void onAdClosed(String adUnit, String error, Bundle reward) {
        super.onAdClosed(adUnit, error, reward);
        AdCallback2 adCallback2 = this.listener;
        if (adCallback2 != null) {
            Objects.requireNonNull(adCallback2);
        }
    }

    @Override
    public void onAdRewarded(String adUnit, String adType, Bundle bundle) {
        super.onAdRewarded(adUnit, adType, bundle);
        retryLoad(adUnit, false);
    }

    @Override
    public void onAdLoadFailed(String adUnit, String adType, AdapterError error) {
        super.onAdLoadFailed(adUnit, adType, error);
        // 加载失败  重新尝试加载
        this.retryLoad(adUnit, true);
    }

    @Override
    public AdPlacement show() {
        // With no ready unit, this returns null without touching any adapter.
        AdPlacement placement = findReadyAdUnit();
        if (placement == null) {
            return null;
        }
        Adapter adapter = AdapterRepository.Holder.INSTANCE.getAdapter(placement.adType);
        try {
            // Any throw in this block, including from this cast, is reported as a dismissal with
            // code 2110 and the method returns null.
            RewardedAdShow rewardedAdShow = (RewardedAdShow) this;
            adapter.showInterstitialAd(placement.placementId, rewardedAdShow);
        } catch (Throwable th) {
            th.printStackTrace();
            String unit = placement.placementId;
            // e.g. "show_fail:timeout".
            String err = "show_fail" + ":" + th.getMessage();
            // The dismissal path also queues a reload through retryLoad(unit, false).
            onAdDismissed(unit, new AdapterError(2110, err));
            return null;
        }
        return placement;
    }

}
