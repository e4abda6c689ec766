// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.banner.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    public interface EventListener {
        void onAdLoaded(BannerView view);

        void onAdImpression(BannerView view);

        void onAdClicked(BannerView view);

        void onAdTTLExpired(BannerView view);
    }

    public BannerView(Context context) {
        super(context);
    }
}
