/*
 * Placement-level ad events for the host app: impression, close, click, load error, load success
 * and rewarded completion. @Keep protects it from shrinking.
 */
package com.minovex.adsdk.core;

import androidx.annotation.Keep;

import app.consent.AdapterError;

@Keep
public interface AdListener {
    void onImpression(String placementId);

    void onAdClose(String placementId);

    void onAdClicked(String placementId);

    void onAdUnitError(String placementId, AdapterError sdkError);

    void onAdUnitLoaded(String placementId);

    void onRewardedVideoCompleted(String placementId);

}
