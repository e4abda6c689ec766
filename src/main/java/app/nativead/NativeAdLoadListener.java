/*
 * Main-thread callbacks telling a loader's client that a native ad request produced either an ad
 * or an error.
 */
package app.nativead;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import ads.sdk.AdError2;

@MainThread
public interface NativeAdLoadListener {

    void onAdReceived(@NonNull NativeAdLoader adLoader, @NonNull NativeAd ad);

    void onFailedToLoad(@NonNull NativeAdLoader adLoader, @NonNull AdError2 error);
}
