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
        // A null value skips the check; a non-JSONObject value throws ClassCastException.
        JSONObject jsonObject = (JSONObject) value;

        // Cross check the latest version with currentVersion.
        // If latest is greater than current, print message that there is a new update.
        if (jsonObject != null && CURRENT_VERSION.compareTo(jsonObject.optString("latest_ver", CURRENT_VERSION)) < 0) {
            POBLog.info(TAG, jsonObject.optString("message"));
        }

    }

    @Override
    public void onError(@NonNull AdError2 error) {
        POBLog.debug(TAG, error.message);
    }
}
