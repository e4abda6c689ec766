/*
 * Receives a network result holding a JSON object, compares its "latest_ver" with the version
 * hard-coded here, and logs the object's "message" at info level only when the remote version is
 * newer. Errors are logged at debug level and do nothing else.
 */
package ads.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.log.POBLog;

import net.jalvovia.NetworkClient;

import org.json.JSONObject;

public class VersionChecker implements NetworkClient.ResultCallback {

    final private static String TAG = "POBInstanceProvider";
    final private static String CURRENT_VERSION = "3.1.0";

    public VersionChecker() {

    }

    @Override
    public void onSuccess(@Nullable Object value) {
        // The value must be a JSONObject or null; any other type throws ClassCastException here.
        JSONObject jsonObject = (JSONObject) value;

        // Cross check the latest version with currentVersion.
        // If latest is greater than current, print message that there is a new update.
        if (jsonObject != null && compareVersions(CURRENT_VERSION, jsonObject.optString("latest_ver", CURRENT_VERSION)) < 0) {
            POBLog.info(TAG, jsonObject.optString("message"));
        }

    }

    @Override
    public void onError(@NonNull AdError2 error) {
        POBLog.debug(TAG, error.message);
    }

    /**
     * Returns a negative number when a is older than b, zero when equal and positive when newer,
     * comparing dot-separated parts left to right. Parts are compared by digit count first, then
     * by text, so "3.1.0" against "3.10" compares "1" with "10", the lengths differ by -1, and
     * 3.10 counts as newer.
     */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = versionPart(x, i);
            String q = versionPart(y, i);
            int c = p.length() != q.length() ? p.length() - q.length() : p.compareTo(q);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static String versionPart(String[] parts, int i) {
        // Keeps only the leading digits and drops leading zeros, and a missing part becomes "". So
        // "0" and an absent part both become "", which makes "3.1" equal to "3.1.0", and "2-beta"
        // reads as "2".
        return i < parts.length ? parts[i].replaceAll("\\D.*", "").replaceFirst("^0+", "") : "";
    }
}
