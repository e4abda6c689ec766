/*
 * Holds the analytics SDK's public properties as plain public fields. The strings start at the
 * marker "unset", limitAdTracking starts at true and timezone at 0, and other code fills them in.
 * One constructor takes a Context and reads only the app's label; the other rebuilds the fields
 * from a stored snapshot's JSON text. defaultProperties() writes each field except appName and
 * context under a snake_case key, and the snapshot constructor reads those same keys, so a
 * snapshot read back gives the same values. isValid tells a filled value from the marker.
 */
package info;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.data.entity.DynamicPropertyEntity;
import app.util2.AnalyzeLogger;

/**
 * The analytics SDK's public properties of the app, the device and the user, sent with every
 * upload. A value not known yet reads "unset".
 */
public class AppInfo {
    public Context context;
    public String appName = "unset";
    public String appVersion = "unset";
    public String appChannel = "unset";
    public String osVersion = "unset";
    public String language = "unset";
    /**
     * Starts true, so until something sets it the uploads carry limit_ad_tracking true.
     */
    public boolean limitAdTracking = true;
    public String advertisingId = "unset";
    public String packageName = "unset";
    public String installer = "unset";
    public String deviceType = "unset";
    public String deviceBrand = "unset";
    public String deviceManufacturer = "unset";
    public String deviceModel = "unset";
    public String userPseudoId = "unset";
    public String dataOs = "unset";
    public String deviceSize = "unset";
    public String deviceScreen = "unset";
    public String deviceRam = "unset";
    public String deviceRom = "unset";
    public String deviceCpu = "unset";
    public String sdcardSpace = "unset";
    public String luid = "unset";
    public String userSource = "unset";
    public String learningsId = "unset";
    public String afStatus = "unset";
    public String mediaSource = "unset";
    public String campaignId = "unset";
    public String campaignName = "unset";
    /**
     * The one property without the "unset" marker: it is 0 until set, and a snapshot without the
     * key also restores 0.
     */
    public int timezone;

    public AppInfo(Context context) {
        this.context = context;
        // With a null context nothing is read and appName stays "unset".
        if (context != null) {
            appName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        }
    }

    /** The properties a stored snapshot holds. */
    public AppInfo(DynamicPropertyEntity entity) {
        JSONObject json;
        try {
            // entity.key holds the text of defaultProperties() as SdkHolder.saveAppInfo stores it.
            // Text that can't be parsed is logged and replaced by an empty object, so every field
            // below keeps its initial value.
            json = new JSONObject(entity.key);
        } catch (JSONException e) {
            AnalyzeLogger.log(2, "AnalyzeLog_sample-Exception", e.toString());
            json = new JSONObject();
        }
        // Each opt call falls back to the field's current value, which here is still its
        // initializer, so a key missing from an older snapshot reads "unset".
        appVersion = json.optString("app_version", appVersion);
        appChannel = json.optString("app_channel", appChannel);
        osVersion = json.optString("os_version", osVersion);
        language = json.optString("language", language);
        limitAdTracking = json.optBoolean("limit_ad_tracking", limitAdTracking);
        advertisingId = json.optString("advertising_id", advertisingId);
        packageName = json.optString("package_name", packageName);
        installer = json.optString("installer", installer);
        deviceType = json.optString("device_type", deviceType);
        deviceBrand = json.optString("device_brand", deviceBrand);
        deviceManufacturer = json.optString("device_manufacturer", deviceManufacturer);
        deviceModel = json.optString("device_model", deviceModel);
        userPseudoId = json.optString("user_pseudo_id", userPseudoId);
        dataOs = json.optString("data_os", dataOs);
        deviceSize = json.optString("device_size", deviceSize);
        deviceScreen = json.optString("device_screen", deviceScreen);
        deviceRam = json.optString("device_ram", deviceRam);
        deviceRom = json.optString("device_rom", deviceRom);
        deviceCpu = json.optString("device_cpu", deviceCpu);
        sdcardSpace = json.optString("sdcard_space", sdcardSpace);
        luid = json.optString("luid", luid);
        userSource = json.optString("user_source", userSource);
        learningsId = json.optString("learnings_id", learningsId);
        afStatus = json.optString("af_status", afStatus);
        mediaSource = json.optString("media_source", mediaSource);
        campaignId = json.optString("campaign_id", campaignId);
        campaignName = json.optString("campaign_name", campaignName);
        timezone = json.optInt("timezone", timezone);
    }

    /** A value that is known: neither empty nor "unset". */
    public boolean isValid(String value) {
        // TextUtils.isEmpty also covers null: null, "" and "unset" give false, while "en_US" gives
        // true.
        return !TextUtils.isEmpty(value) && !"unset".equals(value);
    }

    /**
     * Builds a new object on each call, so callers may add keys without touching these fields. A
     * field set to null drops its key, because org.json's put removes the mapping for a null
     * value; a snapshot then reads that field back as "unset".
     */
    public JSONObject defaultProperties() {
        JSONObject json = new JSONObject();
        try {
            json.put("app_version", appVersion).put("app_channel", appChannel).put("os_version", osVersion)
                    .put("language", language).put("limit_ad_tracking", limitAdTracking)
                    .put("advertising_id", advertisingId).put("package_name", packageName).put("installer", installer)
                    .put("device_type", deviceType).put("device_brand", deviceBrand)
                    .put("device_manufacturer", deviceManufacturer).put("device_model", deviceModel)
                    .put("user_pseudo_id", userPseudoId).put("data_os", dataOs).put("device_size", deviceSize)
                    .put("device_screen", deviceScreen).put("device_ram", deviceRam).put("device_rom", deviceRom)
                    .put("device_cpu", deviceCpu).put("sdcard_space", sdcardSpace).put("luid", luid)
                    .put("user_source", userSource).put("learnings_id", learningsId).put("af_status", afStatus)
                    .put("media_source", mediaSource).put("campaign_id", campaignId)
                    .put("campaign_name", campaignName).put("timezone", timezone);
        } catch (JSONException e) {
            // The chain stops at the put that failed, so the returned object holds only the keys
            // put before it.
            AnalyzeLogger.log(2, "AnalyzeLog_sample-Exception", e.toString());
        }
        return json;
    }

    @Override
    public String toString() {
        // This text is what gets stored and what the snapshot constructor parses back.
        return defaultProperties().toString();
    }
}
