/*
 * Runnable that asks the geography service about the state's IP. It sets status 2 or 3 from the
 * needPrivacyAgreement flag in the response. If the request or parsing fails, the status is left
 * as it was, except that 1 is raised to 2.
 */
package app.geography;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.HttpClient;

public class GeographyFetchTask implements Runnable {

    public final GeoLookupState state;

    public GeographyFetchTask(GeoLookupState state) {
        this.state = state;
    }

    @Override
    public void run() {
        Map<String, String> args = null;
        // The ip query parameter is added only when an IP is set; otherwise the URL has no query
        // string.
        if (!TextUtils.isEmpty(state.ip)) {
            args = new HashMap<>();
            args.put("ip", state.ip);
        }

        HttpURLConnection ur = null;
        String geoJson = null;
        try {
            // The base URL can be overridden by a system property and falls back to the default
            // otherwise.
            StringBuilder result = new StringBuilder(System.getProperty("server.geo.service.example", "https://geo.service.example") + "/matrix/v4/geography");
            if (args != null) {
                result.append("?");
                result.append(HttpClient.buildQuery(args, "UTF-8"));
            }
            ur = HttpClient.openConnection(result.toString(), "GET");
            geoJson = HttpClient.readBody(ur);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ur != null) {
                ur.disconnect();
            }
        }
        try {
            if (!TextUtils.isEmpty(geoJson)) {
                JSONObject jsonObject = new JSONObject(geoJson);
                // If the flag is missing, it defaults to true, so the status becomes 2.
                boolean privacy = jsonObject.optBoolean("needPrivacyAgreement", true);
                if (privacy) {
                    state.status = 2;
                } else {
                    state.status = 3;
                }
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }
        // Status 1 survives only when no usable response arrived, and it is then treated as
        // needing the privacy agreement.
        if (state.status == 1) {
            state.status = 2;
        }
    }

}
