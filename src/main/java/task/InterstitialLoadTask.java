/*
 * The same queued load as BannerLoadTask, with the same failure reporting, but once init succeeds
 * it asks the adapter for an interstitial with the request's extras.
 */
package task;

import com.minovex.adsdk.mediation.applovinmax.MaxMediationAdapter;

import app.bridge.AdEventParams;

/** An interstitial load queued until MAX's init ends. */
public class InterstitialLoadTask extends BannerLoadTask {
    public InterstitialLoadTask(MaxMediationAdapter adapter, String unitId, AdEventParams params) {
        super(adapter, unitId, params);
    }

    @Override
    void load() {
        adapter.loadInterstitial(unitId, params.extras);
    }
}
