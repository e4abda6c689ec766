// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.richmedia.widget;

import android.content.Context;
import android.webkit.WebView;

public class RichMediaWebView extends WebView {
    public interface Callback {
        void onWebViewLoaded();

        void onError();

        void onRenderProcessGone();

        void onAdViolation(String type, String message);

        void handleMraidUrl(String url, boolean clicked);
    }

    public boolean clicked;

    public RichMediaWebView(Context context) {
        super(context);
    }
}
