/*
 * Handles MRAID expand when built with 0 and playVideo otherwise, and b() is true for both.
 * playVideo validates the URL and derives an orientation from the placement and any stored
 * orientation properties. It then registers an x_2 listener in POBVideoPlayerActivity's static
 * list and starts that activity with the URL, the listener's hash code and an orientation bundle.
 * Expand works only for inline ads in DEFAULT or RESIZED state. With a URL it builds a second
 * AdWebView with its own bridge and loads that URL; without one it passes the existing bridge's
 * WebView to e().
 */
package com.pubmatic.sdk.webrendering.mraid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pubmatic.sdk.common.log.POBLog;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.internal.partials.PubMaticNetworkBridge;
import com.safedk.android.utils.Logger;

import ads.sdk.AdError2;
import app.timer.MraidUtils;
import web.AdWebViewClient;
import webview.AdWebView;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class q_2 implements p_2 {
    // 0 handles expand, any other value playVideo
    public final int a;

    public q_2(int i) {
        this.a = i;
    }

    @Override
    public String a() {
        int i = this.a;
        if (i != 0) {
            return "playVideo";
        }
        return "expand";
    }

    @Override
    public boolean b() {
        return true;
    }

    @Override
    public AdError2 a(JSONObject mRAIDCommandData, t_2 mraidTarget, boolean hasUserInteraction) {
        if (this.a != 0) {
            JSONObject params = mRAIDCommandData.optJSONObject("params");
            if (params == null) {
                return new AdError2(1009, "Invalid MRAID command for playVideo event");
            }
            // If "url" is missing, optString returns null and the method returns the 1009 error at
            // the end. A URL that MraidUtils judges invalid only logs and returns null.
            String url = params.optString("url", null);
            if (url != null) {
                w_2 dragCallback = (w_2) mraidTarget;
                Objects.requireNonNull(dragCallback);
                if (hasUserInteraction) {
                    dragCallback.k();
                }
                if (!MraidUtils.isInvalidUrl(url)) {
                    String orientation;
                    boolean allowOrientationChange = false;
                    // Interstitials default to the device orientation: 2 maps to sensor_landscape
                    // and anything else to portrait. Other placements start with no orientation.
                    if (dragCallback.b.equals("interstitial")) {
                        orientation = MraidUtils.getDeviceOrientation(dragCallback.q) == 2 ? "sensor_landscape" : "portrait";
                    } else {
                        orientation = null;
                    }
                    // Stored setOrientationProperties values win. A saved forceOrientation
                    // replaces the default, and allowOrientationChange is read from its string
                    // form, so "true" gives true and a missing entry gives false.
                    Map<String, String> map = dragCallback.l;
                    if (map != null) {
                        if (map.get("forceOrientation") != null) {
                            orientation = dragCallback.l.get("forceOrientation");
                        }
                        allowOrientationChange = Boolean.parseBoolean(dragCallback.l.get("allowOrientationChange"));
                    }
                    Bundle bundle = new Bundle();
                    // Without an orientation the bundle stays empty, so the allow flag is not sent
                    // either.
                    if (orientation != null) {
                        bundle.putString("ForceOrientation", orientation);
                        bundle.putBoolean("AllowOrientationChange", allowOrientationChange);
                    }
                    Context context = dragCallback.q;
                    x_2 videoPlayerListener = new x_2(dragCallback);
                    // The listener list is static and created on first use. Each playVideo call
                    // appends one listener, and the activity receives only that listener's hash
                    // code in the Intent, not the object.
                    if (POBVideoPlayerActivity.i == null) {
                        POBVideoPlayerActivity.i = new ArrayList<>();
                    }
                    POBVideoPlayerActivity.i.add(videoPlayerListener);
                    Intent intent = new Intent(context, POBVideoPlayerActivity.class);
                    intent.addFlags(268435456);
                    intent.putExtra("URL", url);
                    intent.putExtra("listener_hash_code", videoPlayerListener.hashCode());
                    intent.putExtra("bundle_extra", bundle);
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
                    return null;
                }
                POBLog.debug("POBMraidController", "Can't launch video player due to invalid URL");
                return null;
            }
            return new AdError2(1009, "Invalid MRAID Url for playVideo event");
        }
        JSONObject expandParams = mRAIDCommandData.optJSONObject("params");
        if (expandParams == null) {
            return new AdError2(1009, "Invalid MRAID command for expand() event");
        }
        String expandUrl = expandParams.optString("url", null);
        w_2 dragCallback2 = (w_2) mraidTarget;
        // Any placement other than inline is refused before k() is called. The error goes to the
        // ad and null is returned.
        if (!dragCallback2.b.equals("inline")) {
            POBLog.error("POBMraidController", "Can't expand interstitial ad.");
            dragCallback2.a_5.notifyError("Can't expand interstitial ad.", "expand");
            return null;
        }
        if (hasUserInteraction) {
            dragCallback2.k();
        }
        // Other states, such as EXPANDED, return null without notifying the ad.
        if (dragCallback2.a_5.getMraidState() != MraidState.DEFAULT && dragCallback2.a_5.getMraidState() != MraidState.RESIZED) {
            return null;
        }
        // A non-empty URL selects two-part expand. m is set true before the new WebView is
        // created.
        if (expandUrl != null && !expandUrl.isEmpty()) {
            dragCallback2.m = true;
            AdWebView webView = AdWebView.create(dragCallback2.q);
            dragCallback2.v = webView;
            if (webView == null || MraidUtils.isInvalidUrl(expandUrl)) {
                POBLog.error("POBMraidController", "Unable to render two-part expand, as webview or URL is not available");
                dragCallback2.a_5.notifyError("Unable to render two-part expand.", "expand");
            } else {
                // The second WebView gets JavaScript, a new touch listener, and its own
                // POBMraidBridge with the target as its listener. All of this is set up before the
                // client is attached and the URL is loaded.
                dragCallback2.v.getSettings().setJavaScriptEnabled(true);
                dragCallback2.d_3 = new w_2.e_2();
                dragCallback2.v.setOnTouchListener(dragCallback2.d_3);
                dragCallback2.b(dragCallback2.v);
                POBMraidBridge bridge = new POBMraidBridge(dragCallback2.v);
                dragCallback2.d(bridge, true, false);
                bridge.setMraidBridgeListener(dragCallback2);
                AdWebViewClient webViewClient = new c0_2(dragCallback2, new b0_2(dragCallback2), bridge);
                webViewClient.twoPartExpand = true;
                dragCallback2.v.setWebViewClient(webViewClient);
                dragCallback2.e(dragCallback2.v, bridge);
                AdWebView adWebView = dragCallback2.v;
                PubMaticNetworkBridge.webviewLoadUrl(adWebView, expandUrl);
            }
        } else {
            // One-part expand passes the current bridge and its WebView to the same e() call that
            // two-part expand uses.
            POBMraidBridge currentBridge = dragCallback2.a_5;
            dragCallback2.e(currentBridge.webView, currentBridge);
        }
        return null;
    }

    // Starts the activity through SafeDK's ad click detection
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is skipped. Otherwise BrandSafetyUtils inspects it as an ad click for the
        // PubMatic package before the activity is launched.
        if (intent != null) {
            BrandSafetyUtils.detectAdClick(intent, "com.pubmatic.adsdk");
            context.startActivity(intent);
        }
    }
}
