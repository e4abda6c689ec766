/*
 * The same queued load as BannerLoadTask, with the same failure reporting, but once init succeeds
 * it asks the adapter for a rewarded ad with the request's extras.
 */
package task;

import com.minovex.adsdk.mediation.applovinmax.MaxMediationAdapter;

import app.bridge.AdEventParams;

/** A rewarded load queued until MAX's init ends. */
public class RewardedLoadTask extends BannerLoadTask {
    public RewardedLoadTask(MaxMediationAdapter adapter, String unitId, AdEventParams params) {
        super(adapter, unitId, params);
    }

    @Override
    void load() {
        adapter.loadRewarded(unitId, params.extras);
    }
}
