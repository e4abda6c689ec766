/*
 * Runs a blocking GET with query parameters and returns the body text of a 200 answer. Any other
 * status or an I/O error gives null, so callers must run it off the main thread and treat null as
 * failure.
 */
package com.minovex.abtest.util;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** GET requests of the A/B-test SDK. */
public class HttpUtil {
    private static Context context;

    public static void setContext(Context context) {
        // Keeps the application context rather than the caller's, so a passed activity is not
        // held; a null argument throws.
        HttpUtil.context = context.getApplicationContext();
    }

    /** The body of a 200 answer, or null when the request fails. */
    public static String doGet(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Uri.Builder percent-encodes keys and values; params must not be null, since the loop
            // reads its entries directly.
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(builder.build().toString()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // getResponseCode sends the request; any status other than 200, redirects included,
            // returns null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                AbTestLog.log("request failed: " + connection.getResponseCode());
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            AbTestLog.log("request failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
