/*
 * Loads interstitials for one placement. For the unit it is given, it builds the request params
 * with that unit's session uuid, its retry type and, when the placement has an APS source, that
 * source's id. It then hands them to the adapter's interstitial load with itself as the listener.
 */
package r3;

import com.minovex.adsdk.common.AdPlatform;
import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.Adapter;

import ads.sdk2.AdPlacement;
import ads.sdk2.AdSource;
import ads.sdk2.SessionStore;
import app.ads3.BaseAdShow;
import app.bridge.AdEventParams;

/** The interstitial strategy: as RewardedAdShow, with the interstitial load and the APS inter slot. */
public class SecondaryAd extends BaseAdShow {
    public SecondaryAd(String placementName) {
        super(placementName);
    }

    @Override
    public void loadAdapter(Adapter adapter, AdPlacement placement) {
        String unitId = placement.adUnitId;
        AdEventParams params = new AdEventParams(unitId, SessionStore.Holder.INSTANCE.getOrCreateUuid(unitId), AdType.INTERSTITIAL);
        // MaxUtils.shouldDisableRetries reads this key, and the value 1 turns off MAX's own
        // retries.
        params.extras.put("retryType", placement.retryType);
        AdSource apsSource = placement.findSource(AdPlatform.APS);
        if (apsSource != null) {
            params.extras.put("apsInterId", apsSource.sourceId);
        }
        adapter.loadInterstitialAd(params, this);
    }
}
