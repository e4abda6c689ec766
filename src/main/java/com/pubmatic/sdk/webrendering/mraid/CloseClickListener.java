package com.pubmatic.sdk.webrendering.mraid;

import android.view.View;
import android.webkit.WebView;

/**
 * Close button handler for a resized inline ad. It tears down the resize view and then reports the
 * close.
 */
public class CloseClickListener implements View.OnClickListener {

    public final ResizeView resizeView;
    public final WebView webView;

    /**
     * Parameterized Constructor.
     *
     * @param resizeView {@link ResizeView} ResizeView instance used for the resized inline ad.
     * @param webView    {@link WebView} WebView instance.
     */
    public CloseClickListener(ResizeView resizeView, WebView webView) {
        this.resizeView = resizeView;
        this.webView = webView;
    }

    /**
     * @param view The view that was clicked.
     */
    @Override
    public void onClick(View view) {
        // Views are removed before the close is reported, so the notified target no longer sees
        // the ad in the resize layer.
        resizeView.removeResizeView();
        // Without a resize listener the view is still removed, but no close is reported.
        if (null != resizeView.resizeListener) {
            ((ResizeListenerImpl) resizeView.resizeListener).target.notifyClosed();
        }
    }
}
