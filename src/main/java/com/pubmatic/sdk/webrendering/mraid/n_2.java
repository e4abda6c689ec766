/*
 * Handles one of two MRAID commands, picked by the constructor argument: createCalendarEvent for 0
 * and setOrientationProperties for any other value. Both read the command's "params" object and
 * return an AdError2 with code 1009 when it is absent. Every other path returns null and reports
 * trouble through logging or the bridge's notifyError. Orientation handling records the requested
 * values in the target's map, then applies them to the hosting Activity only for an expanded
 * inline ad or a default-state interstitial. Calendar handling copies the parsed "event" data into
 * Intent extras, starts the system insert-event screen, and then tells the ad event listener that
 * the user is leaving the app.
 */
package com.pubmatic.sdk.webrendering.mraid;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;

import com.pubmatic.sdk.common.log.POBLog;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import ads.sdk.AdError2;
import bidder.AdEventListener;
import app.timer.MraidUtils;

import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class n_2 implements p_2 {
    // 0 handles createCalendarEvent, any other value setOrientationProperties
    public final int a;

    public n_2(int i) {
        this.a = i;
    }

    @Override
    public String a() {
        int i = this.a;
        if (i != 0) {
            return "setOrientationProperties";
        }
        return "createCalendarEvent";
    }

    @Override
    public boolean b() {
        // True only for the createCalendarEvent instance.
        return this.a == 0;
    }

    @Override
    public AdError2 a(JSONObject mRAIDCommandData, t_2 mraidTarget, boolean hasUserInteraction) {
        String orientation;
        if (this.a != 0) {
            JSONObject params = mRAIDCommandData.optJSONObject("params");
            if (params == null) {
                return new AdError2(1009, "Invalid MRAID command for orientation event");
            }
            // A missing allowOrientationChange counts as false, and a missing forceOrientation
            // stays null, which later leads to the "none" branch.
            boolean allowOrientationChange = params.optBoolean("allowOrientationChange", false);
            String forceOrientation = params.optString("forceOrientation", null);
            w_2 dragCallback = (w_2) mraidTarget;
            Map<String, String> map = dragCallback.l;
            // The map is written only when the target already has one. Values are stored as
            // strings, and playVideo reads the allow flag back with Boolean.parseBoolean.
            if (map != null) {
                // Landscape or portrait, in any letter case, is stored as given. Anything else,
                // such as "none" or null, is replaced by the device's current orientation:
                // getDeviceOrientation returning 2 stores landscape, and any other result stores
                // portrait.
                if (forceOrientation != null && (forceOrientation.equalsIgnoreCase("landscape") || forceOrientation.equalsIgnoreCase("portrait"))) {
                    dragCallback.l.put("forceOrientation", forceOrientation);
                } else if (MraidUtils.getDeviceOrientation(dragCallback.q) == 2) {
                    dragCallback.l.put("forceOrientation", "landscape");
                } else {
                    dragCallback.l.put("forceOrientation", "portrait");
                }
                dragCallback.l.put("allowOrientationChange", String.valueOf(allowOrientationChange));
            }
            MraidState mraidState = dragCallback.c.getMraidState();
            // Applying is allowed in just two cases: placement "inline" in EXPANDED state, or
            // "interstitial" in DEFAULT state. For example, an inline ad in DEFAULT logs an error
            // and returns null, but the map above has already been updated.
            if ((!dragCallback.b.equals("inline") || !mraidState.equals(MraidState.EXPANDED)) && (!dragCallback.b.equals("interstitial") || !mraidState.equals(MraidState.DEFAULT))) {
                POBLog.error("POBMraidController", "Can't perform orientation properties. invalid MRAID state: %s", mraidState.value);
                return null;
            }
            POBLog.debug("POBMraidController", "setOrientation : allowOrientationChange :" + allowOrientationChange + ", forceOrientation:" + forceOrientation);
            // Requires the WebView's context to be a MutableContextWrapper. If its base context is
            // not an Activity, nothing is applied.
            Context baseContext = ((MutableContextWrapper) dragCallback.c.webView.getContext()).getBaseContext();
            if (!(baseContext instanceof Activity)) {
                return null;
            }
            Activity activity = (Activity) baseContext;
            if (forceOrientation != null) {
                orientation = forceOrientation;
            } else {
                orientation = "none";
            }
            // Only exact lowercase "landscape" or "portrait" request a fixed orientation (0 and
            // 1). Any other value, including null turned into "none", just logs.
            if (orientation.equals("landscape")) {
                activity.setRequestedOrientation(0);
            } else if (orientation.equals("portrait")) {
                activity.setRequestedOrientation(1);
            } else {
                POBLog.debug("POBMraidController", "default forceOrientation :" + forceOrientation);
            }
            // This runs after any forced value, so it overrides it with -1, which leaves the
            // orientation unspecified. For example, forceOrientation "portrait" with
            // allowOrientationChange true ends unlocked.
            if (allowOrientationChange) {
                activity.setRequestedOrientation(-1);
            }
            return null;
        }
        JSONObject params = mRAIDCommandData.optJSONObject("params");
        if (params == null) {
            return new AdError2(1009, "Invalid MRAID command for createcalendarevent");
        }
        w_2 dragCallback2 = (w_2) mraidTarget;
        Objects.requireNonNull(dragCallback2);
        if (hasUserInteraction) {
            dragCallback2.k();
        }
        try {
            // The "event" value must itself be JSON text. Malformed text throws a JSONException,
            // which the last catch reports as "Something went wrong." The entries of the map from
            // s_2.b then become Intent extras.
            Map<String, Object> calendarParams = s_2.b(new JSONObject(params.optString("event")));
            POBLog.debug("POBMraidController", "calendarParams :%s", calendarParams.toString());
            Intent intent = new Intent("android.intent.action.INSERT").setType("vnd.android.cursor.item/event");
            for (Map.Entry<String, Object> entry : calendarParams.entrySet()) {
                Object value = entry.getValue();
                String key = entry.getKey();
                // Long and Integer values keep their numeric extra type. Any other value is cast
                // to String, so a value such as a Boolean throws ClassCastException, which the
                // generic handler catches.
                if (value instanceof Long) {
                    intent.putExtra(key, ((Long) value).longValue());
                } else if (value instanceof Integer) {
                    intent.putExtra(key, ((Integer) value).intValue());
                } else {
                    intent.putExtra(key, (String) value);
                }
            }
            intent.setFlags(268435456);
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(dragCallback2.q, intent);
            // The leaving-application callback fires only after startActivity has returned without
            // throwing, and only when both listener links are set.
            d0_2 mraidActionListener = dragCallback2.e;
            if (mraidActionListener != null) {
                AdEventListener adEventListener = ((b_2) mraidActionListener).g;
                if (adEventListener != null) {
                    adEventListener.onLeavingApplication();
                }
            }
        } catch (ActivityNotFoundException e) {
            // Each failure is sent back to the ad through notifyError under the command name and
            // is also logged. The method still returns null, not an AdError2.
            dragCallback2.c.notifyError("Device does not have calendar app." + e.getLocalizedMessage(), "createCalendarEvent");
            POBLog.error("POBMraidController", "Device does not have calendar app.%s", e.getLocalizedMessage());
        } catch (IllegalArgumentException e2) {
            dragCallback2.c.notifyError("Error parsing calendar event data." + e2.getLocalizedMessage(), "createCalendarEvent");
            POBLog.error("POBMraidController", "Error parsing calendar event data.%s", e2.getLocalizedMessage());
        } catch (Exception e3) {
            dragCallback2.c.notifyError("Something went wrong." + e3.getLocalizedMessage(), "createCalendarEvent");
            POBLog.error("POBMraidController", "Something went wrong.%s", e3.getLocalizedMessage());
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
