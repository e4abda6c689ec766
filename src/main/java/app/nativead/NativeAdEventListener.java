/*
 * Declares the callbacks a native ad reports to its client: impression, click with or without a
 * click URL, leaving the application, and rendering.
 */
package app.nativead;

import androidx.annotation.NonNull;

public interface NativeAdEventListener {

    void onNativeAdImpression(@NonNull NativeAd nativeAd);

    void onNativeAdClicked(@NonNull NativeAd nativeAd);

    void onNativeAdClicked(@NonNull NativeAd nativeAd, @NonNull String clickUrl);

    void onNativeAdLeavingApplication(@NonNull NativeAd nativeAd);

    void onNativeAdRendered(@NonNull NativeAd nativeAd);
}
