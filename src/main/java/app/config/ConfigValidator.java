/*
 * Checks a parsed JSON config and throws IllegalArgumentException at the first rule it breaks. A
 * required key that is missing or has the wrong type surfaces instead as org.json's JSONException.
 * validateConfig checks configId, then every placement and each of its optionAdUnits, then every
 * networkConfig entry. It passes each field to the small check helpers below. It returns normally
 * only when every check passes, and it changes or stores nothing.
 */
package app.config;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigValidator {
    /**
     * Rejects an array with no elements; a null array fails with NullPointerException on length().
     */
    public static void checkArray2(String name,JSONArray array) {
        if (array.length() == 0) {
            throw new IllegalArgumentException("checkArray()  " + name + "  == empty");
        }
    }


    public static void validateConfig(JSONObject config) throws JSONException {
        checkNotEmpty("configId",config.getString("configId"));
        JSONArray placements = config.getJSONArray("placements");
        checkArray2("placements",placements);
        // Index for the networkConfig loop further down; it is untouched by the placement loops.
        int networkIndex = 0;
        for(int i = 0; i < placements.length(); i = i + 1) {
            JSONObject placement = placements.getJSONObject(i);
            checkNotEmpty("placementName",placement.getString("placementName"));
            checkNotEmpty("placementType",placement.getString("placementType"));
            JSONArray adUnits = placement.getJSONArray("optionAdUnits");
            // When the unit list is empty, the error names the placement rather than the key
            // "optionAdUnits".
            checkArray2(placement.getString("placementName"),adUnits);
            for(int j = 0; j < adUnits.length(); j += 1) {
                JSONObject adUnit = adUnits.getJSONObject(j);
                checkNotEmpty("adUnitId",adUnit.getString("adUnitId"));
                checkNotEmpty("requestNetwork",adUnit.getString("requestNetwork"));
                // Each ad unit's requestNetwork must equal "max" exactly, compared by content, so
                // any other non-empty network still fails.
                if (!TextUtils.equals(adUnit.getString("requestNetwork"), "max")) {
                    throw new IllegalArgumentException("placementName：" + placement.getString("placementName") + ", adUnitId：" + adUnit.getString("adUnitId") + " is not max adUnit");
                }
                checkNotEmpty("adType",adUnit.getString("adType"));
                checkNotEmpty("groupName",adUnit.getString("groupName"));
                // priority must be at least 1, and price must be strictly above 0.0, so a price of
                // 0.0 fails.
                checkPositiveInt("priority",adUnit.getInt("priority"));
                checkNotEmpty("idType",adUnit.getString("idType"));
                checkPositive("price",adUnit.getDouble("price"));
            }
        }
        JSONArray networkConfigs = config.getJSONArray("networkConfig");
        checkArray2("networkConfig",networkConfigs);
        while (networkIndex < networkConfigs.length()) {
            JSONObject networkConfig = networkConfigs.getJSONObject(networkIndex);
            checkNotEmpty("requestNetwork",networkConfig.getString("requestNetwork"));
            checkNotEmpty("appId",networkConfig.getString("appId"));
            networkIndex = networkIndex + 1;
        }
    }

    public static void checkPositive(String name,double value) {
        if (value <= 0.0) {
            throw new IllegalArgumentException("checkDouble()  " + name + " == " + value);
        }
    }

    public static void checkPositiveInt(String name,int value) {
        // Rejects zero and every negative value.
        if (!(value > 0)) {
            throw new IllegalArgumentException("checkInt()  " + name + " == " + value);
        }
    }

    public static void checkNotEmpty(String name,String value) {
        // TextUtils.isEmpty is true for both null and "", so either fails.
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("checkString()  " + name + "  == empty");
        }
    }
}
