// Stand-in for a class of the PubMatic OpenWrap SDK (its HTML loading client), closed and not to be had: called members only, plain bodies.
package web;

import events.AdEventListener;
import webview.AdWebView;

public class HtmlLoadingClient {
    public final AdWebView webView;
    public final WebViewBridge bridge;
    public AdEventListener adEventListener;

    public HtmlLoadingClient(AdWebView webView, WebViewBridge bridge) {
        this.webView = webView;
        this.bridge = bridge;
    }

    public void loadContent(String data, String url, boolean shouldOverrideUrlLoading) {
    }

    public void cleanup() {
        webView.stopLoading();
    }
}
