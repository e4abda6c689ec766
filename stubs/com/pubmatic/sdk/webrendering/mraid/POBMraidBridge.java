// Stand-in for a class of the PubMatic OpenWrap SDK (its MRAID bridge), closed and not to be had: called members only, plain bodies.
package com.pubmatic.sdk.webrendering.mraid;

import webview.AdWebView;

public class POBMraidBridge {
    public interface Listener {
    }

    public final AdWebView webView;
    public MraidState state = MraidState.LOADING;
    public Listener listener;

    public POBMraidBridge(AdWebView webView) {
        this.webView = webView;
    }

    public MraidState getMraidState() {
        return state;
    }

    public void setMraidState(MraidState state) {
        this.state = state;
    }

    public void setMraidBridgeListener(Listener listener) {
        this.listener = listener;
    }

    public void notifyError(String message, String action) {
        webView.evaluateJavascript("mraidService.fireErrorEvent('" + message + "','" + action + "');", null);
    }
}
