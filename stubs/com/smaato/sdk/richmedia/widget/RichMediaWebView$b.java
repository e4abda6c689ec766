// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.richmedia.widget;

public class RichMediaWebView$b {
    public final RichMediaWebView this$0;

    public RichMediaWebView$b(RichMediaWebView webView) {
        this$0 = webView;
    }
}
