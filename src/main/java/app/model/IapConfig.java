/*
 * Turns each entry of the config's "iap" array into an IapPurchaseEvent added to the caller's
 * list. Entries that are not objects or have no eventName are reported through EventTracker and
 * skipped. A missing array adds nothing.
 */
package app.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import app.revenue.Event;
import app.revenue.IapPurchaseEvent;
import app.util.EventTracker;

/** "iap": purchase events for the users of some countries (or regions). */
public class IapConfig extends BaseModel {
    public String eventName;
    public List<String> countries;
    public AreaModel areaModel;

    public static void parseEvents(List<Event> list, JSONObject json) {
        JSONArray array = json.optJSONArray("iap");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // optString gives an empty string for an absent key, so isEmpty rejects both missing
            // and empty names.
            if (item == null || TextUtils.isEmpty(item.optString("eventName"))) {
                EventTracker.reportError();
                continue;
            }
            IapConfig config = new IapConfig();
            config.eventName = item.optString("eventName");
            // This reads the same "countries" key as AreaModel.parse below, so both lists hold the
            // same names.
            config.countries = strings(item.optJSONArray("countries"));
            config.areaModel = AreaModel.parse(item);
            list.add(new IapPurchaseEvent(config));
        }
    }

    @Override
    public String toString() {
        return "IapConfig{eventName='" + eventName + "', countries=" + countries + ", areaModel=" + areaModel + "}";
    }
}
