/*
 * Main-thread callbacks covering an ad's lifecycle. Failures arrive either as an AdError2 or as a
 * bare error code, and rendering reports the view together with its descriptor.
 */
package bidder;

import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.sdk.AdError2;

@MainThread
public interface AdEventListener {
    void onAdLoaded();

    void onAdOpened();

    void onAdClicked();

    void onAdClosed();

    void onAdExpired();

    void onAdImpression();

    void onAdFailed(@NonNull AdError2 error);

    void onAdError(int errorCode);

    void onRenderProcessGone();

    void onUnload();

    void onLeavingApplication();

    void onAdRendered(@NonNull View view, @Nullable AdDescriptor descriptor);
}
