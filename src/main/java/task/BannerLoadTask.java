/*
 * Holds one banner load that waits for MAX's init. The init's onResult either runs load() or
 * reports the init error to the adapter as this unit's load failure. Subclasses override only
 * load() to ask for another format and share this failure path.
 */
package task;

import com.minovex.adsdk.mediation.applovinmax.MaxMediationAdapter;

import app.analytics3.ResultCallback;
import app.bridge.AdEventParams;
import app.consent.AdapterError;

/** A banner load queued until MAX's init ends: it loads then, or fails with the init's error. */
public class BannerLoadTask implements ResultCallback {
    public final MaxMediationAdapter adapter;
    public final String unitId;
    public final AdEventParams params;

    public BannerLoadTask(MaxMediationAdapter adapter, String unitId, AdEventParams params) {
        this.adapter = adapter;
        this.unitId = unitId;
        this.params = params;
    }

    @Override
    public void onResult(boolean success, AdapterError adapterError) {
        if (success) {
            load();
        } else {
            // The init error is reported under this unit and its slot, so whoever waits on this
            // load hears the failure.
            adapter.notifyLoadFailed(unitId, adapter.getSlotId(unitId), adapterError);
        }
    }

    /**
     * Package-private, so only the task classes in this package override it.
     */
    void load() {
        adapter.loadBanner(unitId, params.extras);
    }
}
