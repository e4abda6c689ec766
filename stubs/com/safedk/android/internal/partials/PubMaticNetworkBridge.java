package com.safedk.android.internal.partials;

import android.webkit.WebView;

/** Stand-in for SafeDK's network bridge of PubMatic: the WebView loads the URL. */
public class PubMaticNetworkBridge {
    public static void webviewLoadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }
}
