/*
 * Turns each entry of the config's "revenue" array into its own PurchaseRevenueEvent added to the
 * caller's list. Entries that are not objects or have an empty eventName are reported through
 * EventTracker and skipped.
 */
package app.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import app.revenue.Event;
import app.revenue.PurchaseRevenueEvent;
import app.util.EventTracker;

/** "revenue": purchase-revenue events, one per entry. */
public class RevenueConfig extends BaseModel {
    public String eventName;
    public AreaModel areaModel;

    public static void parseEvents(List<Event> list, JSONObject json) {
        JSONArray array = json.optJSONArray("revenue");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // An absent eventName reads as an empty string, so this check also rejects entries
            // without the key.
            if (item == null || TextUtils.isEmpty(item.optString("eventName"))) {
                EventTracker.reportError();
                continue;
            }
            RevenueConfig config = new RevenueConfig();
            config.eventName = item.optString("eventName");
            config.areaModel = AreaModel.parse(item);
            list.add(new PurchaseRevenueEvent(config));
        }
    }

    @Override
    public String toString() {
        return "RevenueConfig{eventName='" + eventName + "', areaModel=" + areaModel + "}";
    }
}
