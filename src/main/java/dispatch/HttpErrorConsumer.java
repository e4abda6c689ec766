/*
 * Holds an HTTP request and response and, on accept, forwards both according to kind. Kind 0 calls
 * onHttpError on a BrowserModel callback; any other kind passes them with the object, as a
 * WebViewClientCallback, to BaseWebViewClient.c.
 */
package dispatch;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;

public final class HttpErrorConsumer implements Consumer {
    public final int kind;
    public final WebResourceRequest request;
    public final WebResourceResponse response;

    /**
     * kind is the last parameter but decides where the request and response go.
     */
    public HttpErrorConsumer(WebResourceRequest request, WebResourceResponse response, int kind) {
        this.kind = kind;
        this.request = request;
        this.response = response;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((BrowserModel.Callback) obj).onHttpError(this.request, this.response);
                break;
            default:
                BaseWebViewClient.c(this.request, this.response, (BaseWebViewClient.WebViewClientCallback) obj);
                break;
        }
    }
}
