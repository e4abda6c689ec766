// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.webview;

public class BaseWebChromeClient {
    public interface WebChromeClientCallback {
    }

    public static void a(int progress, WebChromeClientCallback callback) {}
}
