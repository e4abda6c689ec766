/*
 * Handles the MRAID close command when constructed with 0 and storePicture otherwise. Close only
 * forwards to the target's a() and returns null. storePicture checks the URL and the storage
 * permission, creates the target's ImageDownloader and v_2 callback once, then queues a Volley
 * ImageRequest whose success and error listeners both report to that callback. Problems found
 * before queuing go to the bridge's notifyError.
 */
package com.pubmatic.sdk.webrendering.mraid;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.ImageRequest;
import com.pubmatic.sdk.common.log.POBLog;

import ads.sdk.AdError2;
import net.jalvovia.BitmapResponseListener;
import net.jalvovia.ImageDownloader;
import net.jalvovia.MraidErrorListener;
import app.timer.MraidUtils;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

public class o_2 implements p_2 {
    // 0 handles close, any other value storePicture
    public final int a;

    public o_2(int i) {
        this.a = i;
    }

    @Override
    public String a() {
        int i = this.a;
        if (i != 0) {
            return "storePicture";
        }
        return "close";
    }

    @Override
    public boolean b() {
        // True only for the storePicture instance.
        return this.a != 0;
    }

    @Override
    public AdError2 a(JSONObject mRAIDCommandData, t_2 mraidTarget, boolean hasUserInteraction) {
        String errorMessage;
        if (this.a != 0) {
            JSONObject params = mRAIDCommandData.optJSONObject("params");
            if (params == null) {
                return new AdError2(1009, "Invalid MRAID command for storepicture event");
            }
            // A "storePicture" key takes precedence over "url". With neither key, optString yields
            // an empty string, which the check below reports as "Missing picture url."
            String pictureUrl = params.optString("storePicture", params.optString("url"));
            w_2 dragCallback = (w_2) mraidTarget;
            if (hasUserInteraction) {
                dragCallback.k();
            }
            if (pictureUrl == null || !pictureUrl.isEmpty()) {
                // The permission is checked before any download objects exist, so a denied app
                // never queues a request.
                if (!MraidUtils.hasPermission(dragCallback.q, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    errorMessage = "App does not have WRITE_EXTERNAL_STORAGE permission to store the picture.";
                } else {
                    // The downloader and callback are created on first use and kept on the target,
                    // so later storePicture calls reuse the same queue and callback.
                    if (dragCallback.r == null) {
                        dragCallback.r = new ImageDownloader(dragCallback.q);
                    }
                    if (dragCallback.s == null) {
                        dragCallback.s = new v_2(dragCallback);
                    }
                    new HashMap<>();
                    ImageDownloader imageDownloader = dragCallback.r;
                    ImageDownloader.ImageDownloadCallback<String> imageDownloadCallback = dragCallback.s;
                    Objects.requireNonNull(imageDownloader);
                    if (pictureUrl != null) {
                        // A max width and height of 0 leave the decoded bitmap size unbounded in
                        // Volley's ImageRequest.
                        ImageRequest imageRequest = new ImageRequest(pictureUrl, new BitmapResponseListener(imageDownloadCallback), 0, 0, null, null, new MraidErrorListener(imageDownloadCallback));
                        // Sets a 5000 ms timeout, zero retries and a backoff multiplier of 1.0, so
                        // a slow server fails once and the request is not retried.
                        imageRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
                        // The tag groups these requests under the controller name, which Volley's
                        // queue can use to cancel them by tag.
                        imageRequest.setTag("POBMraidController");
                        imageDownloader.requestQueue.add(imageRequest);
                        return null;
                    }
                    if (imageDownloadCallback != null) {
                        v_2 downloadCallback = (v_2) imageDownloadCallback;
                        POBLog.error("POBMraidController", "Network error connecting to url.");
                        downloadCallback.a.g();
                    }
                    return null;
                }
            } else {
                errorMessage = "Missing picture url.";
            }
            // Both failures found before downloading end here. The message goes to the ad through
            // notifyError under the storePicture name, and null is returned.
            dragCallback.c.notifyError(errorMessage, "storePicture");
            return null;
        }
        ((w_2) mraidTarget).a();
        return null;
    }
}
