// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.webview;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

public class BaseWebViewClient {
    public interface WebViewClientCallback {
    }

    public static void a(String url, WebViewClientCallback callback) {}
    public static void b(int code, String description, String url, WebViewClientCallback callback) {}
    public static void c(WebResourceRequest request, WebResourceResponse response, WebViewClientCallback callback) {}
    public static void e(WebResourceError error, WebResourceRequest request, WebViewClientCallback callback) {}
}
