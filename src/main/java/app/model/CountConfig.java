package app.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import app.bridge.ImpressionData;
import app.revenue.AdCountEvent;
import app.revenue.Event;
import app.util.EventTracker;

/**
 * A rule of the per-kind sections (placement, banner, interstitial, native, extra): its event goes
 * out once, when the user has seen `count` ads of that kind.
 */
public class CountConfig extends BaseModel {
    public String section;
    public String eventName;
    public int count;
    /** The ad format (or, for placements, the ad unit) counted; null counts every ad. */
    public String match;
    public boolean byAdUnit;
    public AreaModel areaModel;

    public boolean counts(ImpressionData data) {
        return match == null || match.equalsIgnoreCase(byAdUnit ? data.adUnit : data.adFormat);
    }

    static void parse(List<Event> list, JSONObject json, String section, String format, boolean byAdUnit) {
        JSONArray array = json.optJSONArray(section);
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null || TextUtils.isEmpty(item.optString("eventName")) || item.optInt("count") <= 0) {
                EventTracker.reportError();
                continue;
            }
            CountConfig config = new CountConfig();
            config.section = section;
            config.eventName = item.optString("eventName");
            config.count = item.optInt("count");
            config.match = byAdUnit ? item.optString("adUnit", null) : format;
            config.byAdUnit = byAdUnit;
            config.areaModel = AreaModel.parse(item);
            list.add(new AdCountEvent(config));
        }
    }

    @Override
    public String toString() {
        return "CountConfig{section=" + section + ", eventName='" + eventName + "', count=" + count + ", match=" + match
                + ", areaModel=" + areaModel + "}";
    }
}
