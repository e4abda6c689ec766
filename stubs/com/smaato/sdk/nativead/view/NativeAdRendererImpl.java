// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.nativead.view;

import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

public class NativeAdRendererImpl {
    public static void b(NativeAdRendererImpl renderer, RichMediaAdContentView view) {}
    public static void c(NativeAdRendererImpl renderer, RichMediaAdContentView view) {}
}
