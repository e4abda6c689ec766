/*
 * Reads the "aro" array from a JSON object and, when it holds an ad_impression entry, appends one
 * AdRevenueEvent built from that entry to the caller's list. Entries that are not objects or have
 * an empty eventName are reported through EventTracker and skipped. Entries with any other event
 * name are passed over without a report. A missing or empty array leaves the list untouched.
 */
package app.model;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.revenue.AdRevenueEvent;
import app.revenue.Event;

import app.util.EventTracker;

public class AroModel extends BaseModel {
    public String eventName;
    public BaseModel.AreaModel areaModel;

    public static void parseEvents(List<Event> list, JSONObject json) {
        JSONArray aroArray = json.optJSONArray("aro");
        if (aroArray == null || aroArray.length() == 0) {
            return;
        }
        // Each ad_impression match replaces this value, so only the last one is kept: an array
        // with two such entries adds one event, built from the second.
        AroModel eventData = null;
        for (int i = 0; i < aroArray.length(); i++) {
            JSONObject item = aroArray.optJSONObject(i);
            if (item == null) {
                EventTracker.reportError();
            } else {
                String eventName = item.optString("eventName");
                if (TextUtils.isEmpty(eventName)) {
                    EventTracker.reportError();
                } else if (TextUtils.equals(eventName, "ad_impression")) {
                    eventData = new AroModel();
                    eventData.eventName = eventName;
                    eventData.areaModel = BaseModel.AreaModel.parse(item);
                }
            }
        }
        if (eventData != null) {
            list.add(new AdRevenueEvent(eventData));
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AroModel\n{\neventName='");
        sb.append(eventName).append('\'').append(", \neventAreaModel=");
        sb.append(areaModel);
        sb.append("\n}");
        return sb.toString();
    }
}
