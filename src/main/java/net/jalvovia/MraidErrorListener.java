/*
 * Volley error listener for the image download that logs a generic network error through POBLog
 * and calls g on the controller's a field, the same call BitmapResponseListener makes after
 * success.
 */
package net.jalvovia;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.webrendering.mraid.v_2;

public class MraidErrorListener implements Response.ErrorListener {

    public final ImageDownloader.ImageDownloadCallback callback;

    public MraidErrorListener(ImageDownloader.ImageDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        // The VolleyError's details are not logged, and a null callback makes this a no-op.
        if (callback != null) {
            v_2 controller = (v_2) callback;
            POBLog.error("POBMraidController", "Network error connecting to url.");
            controller.a.g();
        }
    }
}
