/*
 * Applies one stored string to a callback object that arrives through accept; kind chooses the
 * object's type and the action. Kinds 0 to 4 and the default hand both to static helpers, while
 * kinds 5, 6 and 7 call a Consumer, a resize listener or a web view callback directly.
 */
package injection;

import com.smaato.sdk.core.SmaatoInstance;
import com.smaato.sdk.core.SmaatoSdk;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

public final class SdkActionConsumer implements Consumer {
    public final String argument;
    public final int kind;

    public SdkActionConsumer(String argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final void accept(Object object) {
        // Each branch casts the object to the type its kind expects, so passing a mismatched
        // object throws ClassCastException.
        switch (this.kind) {
            case 0:
                SmaatoSdk.a(this.argument, (SmaatoInstance) object);
                return;
            case 1:
                SmaatoSdkBrowserActivity.c(this.argument, (com.smaato.sdk.core.browser.a_2) object);
                return;
            case 2:
                BaseWebViewClient.a(this.argument, (BaseWebViewClient.WebViewClientCallback) object);
                return;
            case 3:
                MraidJsMethods.f(this.argument, (BiConsumer) object);
                return;
            case 4:
                MraidInteractor.h(this.argument, (MraidInteractor.Callback) object);
                return;
            case 5:
                ((Consumer) object).accept(this.argument);
                return;
            case 6:
                ((ResizeManager.Listener) object).onResizeFailed(this.argument);
                return;
            case 7:
                ((RichMediaWebView.Callback) object).onAdViolation("AUTO_REDIRECT", this.argument);
                return;
            // Covers kind 8 and any other value not listed.
            default:
                VastElementView.d(this.argument, (VastElementPresenter) object);
                return;
        }
    }
}
