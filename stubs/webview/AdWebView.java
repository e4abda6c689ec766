// Stand-in for a class of the PubMatic OpenWrap SDK (its ad web view), closed and not to be had: called members only, plain bodies.
package webview;

import android.content.Context;
import android.webkit.WebView;

public class AdWebView extends WebView {
    public interface BackPressListener {
    }

    public BackPressListener backPressListener;

    public AdWebView(Context context) {
        super(context);
    }

    public static AdWebView create(Context context) {
        try {
            return new AdWebView(context);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void setWebViewBackPress(BackPressListener listener) {
        backPressListener = listener;
    }
}
