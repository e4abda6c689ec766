// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.richmedia.widget;

import android.content.Context;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.richmedia.mraid.presenter.ResizeParams;

public class RichMediaAdContentView extends AdContentView {
    public interface Callback {
        void onUseCustomClose(boolean useCustomClose);
    }

    public RichMediaAdContentView(Context context) {
        super(context);
    }

    public static void b(RichMediaAdContentView view, RichMediaWebView webView, ResizeParams params) {}
    public static void f(RichMediaAdContentView view) {}
    public static void i(RichMediaAdContentView view, d dialog) {}
}
