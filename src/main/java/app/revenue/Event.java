package app.revenue;

import android.os.Bundle;

import java.util.List;

import app.bridge.AdValue;
import app.bridge.ImpressionData;
import app.model.BaseModel;
import app.util.EventTracker;
import tracking.LtvManager;

/**
 * A revenue rule of the remote config: it sees each ad impression and each purchase, and sends
 * its event to the rule's networks when the user is in the rule's countries.
 */
public class Event<M> {
    public final M model;
    public CountryFilter countryFilter = new CountryFilter();

    public Event(M model) {
        this.model = model;
    }

    public void reportAdImpression(ImpressionData impressionData) {
    }

    public void reportPurchase(AdValue adValue) {
    }

    /** Called when the hub's rules or country filter change; a rule that keeps state re-reads it here. */
    public void refresh() {
    }

    protected final void logEvent(String name, Bundle bundle, BaseModel.AreaModel areaModel) {
        logEventToNetworks(name, bundle, areaModel.networks, areaModel);
    }

    protected final void logPurchaseEvent(String name, Bundle bundle, double value, BaseModel.AreaModel areaModel) {
        if (inArea(areaModel)) {
            EventTracker.logEvent(name, bundle, value, areaModel.networks);
        }
    }

    protected final void logEventToNetworks(String name, Bundle bundle, List<String> networks, BaseModel.AreaModel areaModel) {
        if (inArea(areaModel)) {
            EventTracker.logEvent(name, bundle, null, networks);
        }
    }

    /** The ad revenue of all impressions so far. */
    protected final double getTotalRevenue() {
        return LtvManager.Holder.INSTANCE.getTotalRevenue();
    }

    private boolean inArea(BaseModel.AreaModel areaModel) {
        if (areaModel.countries.isEmpty()) {
            return true;
        }
        for (String country : areaModel.countries) {
            if (countryFilter.matchesCountry(country) || countryFilter.matchesRegion(country)) {
                return true;
            }
        }
        return false;
    }
}
