package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for Amazon APS's bid request: it answers on the main thread with a bid for its sizes. */
public class DTBAdRequest {
    private DTBAdSize[] sizes = new DTBAdSize[0];

    public void setSizes(DTBAdSize... sizes) {
        this.sizes = sizes;
    }

    public void loadAd(DTBAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!AdRegistration.isInitialized() || sizes.length == 0) {
                callback.onFailure(new AdError(1, "no registration or no size"));
            } else {
                callback.onSuccess(new DTBAdResponse(sizes[0]));
            }
        });
    }
}
