/*
 * Renders an ad creative inside a web view held by a full-size transparent frame layout.
 * loadCreative creates the web view, wires a bridge and an HTML loading client whose events come
 * back to this renderer, then loads the descriptor's placement as a URL or as inline markup
 * wrapped in a fixed viewport page. Formatting failures trigger cleanup and a render error.
 */
package video.render;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.sdk.AdError2;
import app.timer.MraidUtils;
import bidder.AdDescriptor;
import events.AdEventListener;
import web.HtmlLoadingClient;
import web.WebViewBridge;
import webview.AdWebView;

import java.nio.charset.StandardCharsets;
import java.util.Formatter;
import java.util.IllegalFormatException;
import java.util.Locale;

@MainThread
public abstract class WebViewAdRenderer<T extends AdDescriptor> extends FrameLayout
        implements AdEventListener, WebViewBridge.BridgeListener {

    @Nullable
    public HtmlLoadingClient webClient;

    @Nullable
    public AdWebView webView;

    public interface IconClickListener {
    }

    public WebViewAdRenderer(@NonNull Context context) {
        super(context);
        // Both -1 values are MATCH_PARENT, so the renderer fills its parent.
        setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        setBackgroundColor(
                getResources().getColor(android.R.color.transparent));
    }

    /**
     * Returns true only when a web view was created and the placement is non-empty; with an empty
     * placement it returns false although webView and webClient are already set.
     */
    public boolean loadCreative(@NonNull final AdDescriptor adDescriptor) {
        final Context context = getContext();

        // create may return null, so settings are applied only to a real web view.
        AdWebView adWebView = AdWebView.create(context);

        if (null != adWebView) {
            adWebView.getSettings().setJavaScriptEnabled(true);
            // LOAD_NO_CACHE makes each load skip the web view cache.
            adWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            adWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        }

        this.webView = adWebView;

        // When creation failed the webView field is left null and false is returned before any
        // client is built.
        if (null == webView) {
            return false;
        }

        WebViewBridge bridge = new WebViewBridge(this);
        bridge.enabled = true;

        webClient = new HtmlLoadingClient(webView, bridge) {
            @Override
            public void loadContent(@Nullable String data, @Nullable String url, boolean shouldOverrideUrlLoading) {
                // Non-null data is inline markup to wrap; null data means the url is loaded
                // directly.
                if (data != null) {
                    try {
                        Formatter formatter = new Formatter(Locale.getDefault());
                        // The creative replaces %s, and the template writes its own percent signs
                        // as %% so the 100% sizes survive; percent signs inside the creative are
                        // not parsed because it is an argument.
                        formatter.format(
                                "<html><head><meta name=\"viewport\" content=\"user-scalable=0, width=device-width, initial-scale=1\"/><style>body{margin:0;padding:0;}div{display:block;width:100%%;height:100%%;}</style></head><body><div align=\"center\">%s</div></body></html>",
                                data);
                        // String.valueOf calls the formatter's toString, which returns the
                        // formatted page.
                        data = String.valueOf(formatter);
                        formatter.close();
                        // A null base URL and UTF-8 encoding are passed with the wrapped page.
                        WebViewAdRenderer.this.webView.loadDataWithBaseURL(null, data, "text/html", StandardCharsets.UTF_8.name(), null);
                    } catch (IllegalFormatException ex) {
                        final AdError2 error = new AdError2(1009,
                                "Unable to render creative, due to " + ex.getMessage());
                        cleanup();
                        AdEventListener listener = adEventListener;
                        if (null != listener) {
                            listener.onAdError(error);
                        }

                    }
                } else {
                    WebViewAdRenderer.this.webView.loadUrl(url);
                }
            }

        };

        // This is the adEventListener read in the error path of loadContent, so errors reach this
        // renderer.
        webClient.adEventListener = this;

        final String placement = adDescriptor.getPlacement();

        if (!MraidUtils.isNullOrEmpty(placement)) {
            boolean placementIsUrl = placement.toLowerCase().startsWith("http");

            if (placementIsUrl) {
                webClient.loadContent(null, placement, adDescriptor.isExpanded());
            } else {
                // Markup is passed with an empty url, which the loadContent override ignores when
                // data is non-null.
                webClient.loadContent(placement, "", adDescriptor.isExpanded());
            }

            return true;
        }

        return false;
    }

}
