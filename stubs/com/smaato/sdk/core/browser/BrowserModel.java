// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.browser;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import com.smaato.sdk.core.log.Logger;

public class BrowserModel {
    public interface Callback {
        void onRenderProcessGone();

        void onGeneralError(int code, String description, String url);

        void onHttpError(WebResourceRequest request, WebResourceResponse response);
    }

    public Logger a;
    public SmaatoCookieManager d;
    public WebView e;
    public String g;
}
