package app.ads3;

import android.os.Bundle;

import com.minovex.adsdk.common.Adapter;

import ads.sdk2.AdPlacement;
import ads.strategy.AdLoadStrategy;
import adsdk.adapters.AdapterRepository;
import com.minovex.adsdk.core.AdListener;
import app.consent.AdapterError;

/**
 * Queues a new load after a dismissal, a close or a failed load. Only a failed load passes true.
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
    public void onAdRewarded(String adUnit, String requestId, Bundle reward) {
        super.onAdRewarded(adUnit, requestId, reward);
        AdListener adCallback2 = this.listener;
        if (adCallback2 != null) {
            adCallback2.onRewardedVideoCompleted(getConfigName());
        }
    }

    @Override
    public void onAdClosed(String adUnit, String requestId, Bundle bundle) {
        super.onAdClosed(adUnit, requestId, bundle);
        retryLoad(adUnit, false);
    }

    @Override
    public void onAdLoadFailed(String adUnit, String requestId, AdapterError error) {
        super.onAdLoadFailed(adUnit, requestId, error);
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
        Adapter adapter = AdapterRepository.Holder.INSTANCE.getAdapter(placement.platform);
        try {
            // Any throw in this block is reported as a dismissal with code 2110 and the method
            // returns null. A rewarded ad shows through showRewardedAd, an interstitial through
            // showInterstitialAd.
            if (this instanceof RewardedAdShow) {
                adapter.showRewardedAd(placement.adUnitId, this);
            } else {
                adapter.showInterstitialAd(placement.adUnitId, this);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            String unit = placement.adUnitId;
            // e.g. "show_fail:timeout".
            String err = "show_fail" + ":" + th.getMessage();
            // The dismissal path also queues a reload through retryLoad(unit, false).
            onAdDismissed(unit, new AdapterError(2110, err));
            return null;
        }
        return placement;
    }

}
