/*
 * Handles MRAID open when built with 0 and unload otherwise, and b() is true only for open. open
 * requires a "url" in params and passes it to the action listener's a(). unload calls the target's
 * a() for interstitials, forwards inline unloads to the ad event listener's onUnload, and only
 * logs for any other placement. Every path returns null except the two 1009 errors for a missing
 * params object or URL.
 */
package com.pubmatic.sdk.webrendering.mraid;

import com.pubmatic.sdk.common.log.POBLog;

import ads.sdk.AdError2;
import bidder.AdEventListener;

import java.util.Objects;

import org.json.JSONObject;

public class r_2 implements p_2 {
    // 0 handles open, any other value unload
    public final int a;

    public r_2(int i) {
        this.a = i;
    }

    @Override
    public String a() {
        int i = this.a;
        if (i != 0) {
            return "unload";
        }
        return "open";
    }

    @Override
    public boolean b() {
        return this.a == 0;
    }

    @Override
    public AdError2 a(JSONObject mRAIDCommandData, t_2 mraidTarget, boolean hasUserInteraction) {
        if (this.a != 0) {
            w_2 dragCallback = (w_2) mraidTarget;
            // A null placement type throws NullPointerException here instead of reaching the log
            // branch.
            String placementType = dragCallback.b;
            Objects.requireNonNull(placementType);
            if (!placementType.equals("interstitial")) {
                if (!placementType.equals("inline")) {
                    POBLog.error("POBMraidController", "Can't perform unload as no specific placement type found.");
                } else {
                    // Either listener link may be absent; if one is null, the inline unload is
                    // dropped without notice.
                    d0_2 mraidActionListener = dragCallback.e;
                    if (mraidActionListener != null) {
                        AdEventListener adEventListener = ((b_2) mraidActionListener).g;
                        if (adEventListener != null) {
                            adEventListener.onUnload();
                        }
                    }
                }
            } else {
                dragCallback.a();
            }
        } else {
            JSONObject params = mRAIDCommandData.optJSONObject("params");
            if (params == null) {
                return new AdError2(1009, "Invalid MRAID command for open() event");
            }
            // An empty string still counts as a URL and is forwarded. Only a missing key produces
            // the error.
            String url = params.optString("url", null);
            if (url != null) {
                w_2 dragCallback2 = (w_2) mraidTarget;
                Objects.requireNonNull(dragCallback2);
                POBLog.debug("POBMraidController", "Received MRAID event to open url : %s", url);
                // Without an action listener, the open request is logged but nothing else happens.
                d0_2 mraidActionListener2 = dragCallback2.e;
                if (mraidActionListener2 != null) {
                    ((b_2) mraidActionListener2).a(url);
                }
            } else {
                return new AdError2(1009, "Invalid MRAID Url for open() event");
            }
        }
        return null;
    }
}
