/*
 * Pairs a fixed int with a kind. accept casts its argument to a ProgressBar, a TextView or a web
 * chrome callback, depending on kind, and passes the int and the argument to a static helper.
 */
package dispatch;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebChromeClient;

// Consumer that passes a bound int to the action chosen by kind.
public final class ProgressConsumer implements Consumer {
    public final int kind;
    public final int target;

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                SmaatoSdkBrowserActivity.a(target, (ProgressBar) value);
                return;
            case 1:
                SmaatoSdkBrowserActivity.e(target, (TextView) value);
                return;
            default:
                BaseWebChromeClient.a(target, (BaseWebChromeClient.WebChromeClientCallback) value);
                return;
        }
    }

    /**
     * The arguments come as target then kind, the reverse of the field order; every kind above 1
     * takes the default branch.
     */
    public ProgressConsumer(int target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
