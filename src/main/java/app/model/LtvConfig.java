/*
 * Gathers the valid entries of the config's "ltv" array as tiers of one LtvConfig, kept in array
 * order. That config is added to the caller's list as a single LtvRepeatEvent.
 */
package app.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.revenue.Event;
import app.revenue.LtvRepeatEvent;
import app.util.EventTracker;

/** "ltv": the revenue tiers, each an event that repeats every time that much more revenue came in. */
public class LtvConfig extends BaseModel {
    public List<Tier> tiers = new ArrayList<>();

    public static class Tier {
        public double threshold;
        public String eventName;
        public AreaModel areaModel;

        @Override
        public String toString() {
            return "Tier{threshold=" + threshold + ", eventName='" + eventName + "', areaModel=" + areaModel + "}";
        }
    }

    public static void parseEvents(List<Event> list, JSONObject json) {
        JSONArray array = json.optJSONArray("ltv");
        LtvConfig config = new LtvConfig();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // The fallback of 0 makes an absent or non-numeric threshold fail the positive check,
            // just like 0 or -5.
            if (item == null || TextUtils.isEmpty(item.optString("eventName")) || item.optDouble("threshold", 0) <= 0) {
                EventTracker.reportError();
                continue;
            }
            Tier tier = new Tier();
            // The check above already proved this key holds a positive number, so it reads that
            // same value.
            tier.threshold = item.optDouble("threshold");
            tier.eventName = item.optString("eventName");
            tier.areaModel = AreaModel.parse(item);
            config.tiers.add(tier);
        }
        // If every entry was rejected, for example thresholds 0 and -5, no event is added at all.
        if (!config.tiers.isEmpty()) {
            list.add(new LtvRepeatEvent(config));
        }
    }

    @Override
    public String toString() {
        return "LtvConfig{tiers=" + tiers + "}";
    }
}
