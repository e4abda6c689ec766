/*
 * Holds an error code, message and detail, and on accept forwards all three to a target chosen by
 * kind. Kind 0 calls onGeneralError on a BrowserModel callback; any other kind passes them with
 * the object, as a WebViewClientCallback, to BaseWebViewClient.b.
 */
package dispatch;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;

public final class ErrorCallbackConsumer implements Consumer {
    public final int kind;
    public final int errorCode;
    public final String errorMessage;
    public final String errorDetail;

    /**
     * kind is the last parameter but decides where the error is sent.
     */
    public ErrorCallbackConsumer(int errorCode, String errorMessage, String errorDetail, int kind) {
        this.kind = kind;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((BrowserModel.Callback) obj).onGeneralError(this.errorCode, this.errorMessage, this.errorDetail);
                break;
            default:
                BaseWebViewClient.b(this.errorCode, this.errorMessage, this.errorDetail, (BaseWebViewClient.WebViewClientCallback) obj);
                break;
        }
    }
}
