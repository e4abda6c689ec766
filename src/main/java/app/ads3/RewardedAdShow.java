/*
 * Loads a rewarded ad for one placement through the given adapter and passes itself as the
 * listener, so the dismissal, close, reward and failure callbacks inherited from BaseAdShow handle
 * the outcome. BaseAdShow.show checks for this class to pick showRewardedAd over
 * showInterstitialAd.
 */
package app.ads3;

import com.minovex.adsdk.common.AdPlatform;
import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.Adapter;

import java.util.Map;

import ads.sdk2.AdPlacement;
import ads.sdk2.AdSource;
import ads.sdk2.SessionStore;
import app.bridge.AdEventParams;

public class RewardedAdShow extends BaseAdShow {
    public RewardedAdShow(String placementName) {
        super(placementName);
    }

    @Override
    public void loadAdapter(Adapter adAdapter, AdPlacement builderAd) {
        String placementId = builderAd.adUnitId;
        AdEventParams params = new AdEventParams(placementId, SessionStore.Holder.INSTANCE.getOrCreateUuid(placementId), AdType.REWARDED);
        Map<String, Object> extras = params.extras;
        // Extras travel with the load request: the placement's retryType always, and an APS source
        // id only when the placement has one.
        extras.put("retryType", builderAd.retryType);
        AdSource adSource = builderAd.findSource(AdPlatform.APS);
        if (adSource != null) {
            extras.put("apsRewardId", adSource.sourceId);
        }

        adAdapter.loadRewardedAd(params, this);
    }
}
