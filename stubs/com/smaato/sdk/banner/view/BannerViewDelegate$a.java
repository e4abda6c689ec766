// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.banner.view;

public class BannerViewDelegate$a {
    public final BannerViewDelegate this$0;

    public BannerViewDelegate$a(BannerViewDelegate delegate) {
        this$0 = delegate;
    }
}
