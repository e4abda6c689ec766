/*
 * Requests a small banner through the given adapter. It passes the placement's retry type and,
 * when the placement has an APS source, that source's id as apsBannerId.
 */
package ads;

import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.AdPlatform;
import com.minovex.adsdk.common.BannerHeight;

import ads.sdk2.AdPlacement;
import ads.sdk2.AdSource;

import app.bridge.AdEventParams;


public class ApsBannerAd extends BannerAd {


    public ApsBannerAd(String name) {
        super(name);
    }


    @Override
    public void loadAdapter(Adapter adapter,
                            AdPlacement placement) {
        AdEventParams loadParams =
                new AdEventParams(placement.adUnitId, null, placement.adType);
        loadParams.extras.put("retryType", placement.retryType);
        AdSource apsSource = placement.findSource(AdPlatform.APS);
        // Placements without an APS source still load; the extras just omit apsBannerId.
        if (apsSource != null) {
            loadParams.extras.put("apsBannerId", apsSource.sourceId);
        }
        adapter.loadBannerAd(loadParams, BannerHeight.HEIGHT_SMALL, this);
    }


}
