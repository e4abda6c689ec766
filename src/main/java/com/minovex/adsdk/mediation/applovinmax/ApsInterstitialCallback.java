/*
 * Wraps an ApsAdCallback for an interstitial bid from the DTB ad SDK, logging onFailure with the
 * error code and message, or onSuccess, and then passing the same object on. Logging needs
 * AdUtils.ready to be true. A null wrapped callback is allowed; the result is then only logged and
 * goes no further.
 */
package com.minovex.adsdk.mediation.applovinmax;

import androidx.annotation.NonNull;

import app.ads2.AdUtils;
import app.log.Logger2;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdResponse;

public final class ApsInterstitialCallback implements DTBAdCallback {
    public final ApsHelper.ApsAdCallback callback;

    public ApsInterstitialCallback(ApsHelper.ApsAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(@NonNull AdError adError) {
        if (AdUtils.ready) {
            Logger2.log("ADSDK_ApplovinMax_Aps", "Inter DTBAdCallback onFailure：" + adError.getCode() + " " + adError.getMessage());
        }
        if (callback != null) {
            callback.onFailure(adError);
        }
    }

    @Override
    public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
        if (AdUtils.ready) {
            Logger2.log("ADSDK_ApplovinMax_Aps", "Inter DTBAdCallback onSuccess");
        }
        if (callback != null) {
            callback.onSuccess(dtbAdResponse);
        }
    }
}
