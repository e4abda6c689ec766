/*
 * Maps each int kind to one fixed action on the value passed to accept, with shared instances held
 * in the public constants, as ActionConsumer does for its own set of kinds. The actions cover web
 * view and browser teardown, cookie syncing, module setup through DiRegistry helpers, MRAID
 * callbacks and video player events. Two branches chain several steps. Loading a URL in the
 * background closes the browser afterwards, and stopping the player reuses the VIDEO_SKIPPED
 * constant before clearing, stopping and releasing the player.
 */
package dispatch;

import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.dns.DiDns;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.util.fi.FunctionUtils;
import com.smaato.sdk.core.webview.DiWebViewLayer;
import com.smaato.sdk.core.webview.WebViewHelperUtil;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.rewarded.view.RewardedAdDelegate;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView$c;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

// Stateless consumer whose action on the accepted value is chosen by kind.
public final class ViewActionConsumer implements Consumer {
    public static final ViewActionConsumer RESET_WEBVIEW = new ViewActionConsumer(1);
    public static final ViewActionConsumer SYNC_BROWSER_COOKIES = new ViewActionConsumer(2);
    public static final ViewActionConsumer LOAD_URL_IN_BACKGROUND = new ViewActionConsumer(3);
    public static final ViewActionConsumer RESOLVE_DNS = new ViewActionConsumer(4);
    public static final ViewActionConsumer RUN_TASK = new ViewActionConsumer(5);
    public static final ViewActionConsumer TRACK_LOADED = new ViewActionConsumer(6);
    public static final ViewActionConsumer SUBMIT_VIEW_MODEL = new ViewActionConsumer(7);
    public static final ViewActionConsumer INVOKE_FUNCTION = new ViewActionConsumer(8);
    public static final ViewActionConsumer WEBVIEW_LAYER_SETUP = new ViewActionConsumer(9);
    public static final ViewActionConsumer FINISH_ON_ACTIVITY_END = new ViewActionConsumer(10);
    public static final ViewActionConsumer DELEGATE_INTERSTITIAL_FINISH = new ViewActionConsumer(11);
    public static final ViewActionConsumer REWARDED_DELEGATE_CLOSE = new ViewActionConsumer(12);
    public static final ViewActionConsumer MRAID_HIDE_CALLBACK = new ViewActionConsumer(13);
    public static final ViewActionConsumer PROCESS_HIDE = new ViewActionConsumer(14);
    public static final ViewActionConsumer VISIBILITY_PARAMS_CHECK = new ViewActionConsumer(15);
    public static final ViewActionConsumer ACCEPT_WHATEVER = new ViewActionConsumer(16);
    public static final ViewActionConsumer DESTROY_RICH_MEDIA = new ViewActionConsumer(17);
    public static final ViewActionConsumer JS_ALERT_VIOLATION = new ViewActionConsumer(18);
    public static final ViewActionConsumer VIDEO_MODULE_SETUP = new ViewActionConsumer(19);

    public static final ViewActionConsumer COMPANION_PARSE_ERROR = new ViewActionConsumer(20);
    public static final ViewActionConsumer MACROS_SETUP = new ViewActionConsumer(21);
    public static final ViewActionConsumer PLAYER_LAYER_SETUP = new ViewActionConsumer(22);
    public static final ViewActionConsumer COMPANION_SHOWN = new ViewActionConsumer(23);
    public static final ViewActionConsumer AD_CLICK = new ViewActionConsumer(24);
    public static final ViewActionConsumer PLAYER_RESUMED = new ViewActionConsumer(25);
    public static final ViewActionConsumer VIDEO_SKIPPED = new ViewActionConsumer(26);
    public static final ViewActionConsumer STOP_AND_RELEASE_PLAYER = new ViewActionConsumer(27);
    public static final ViewActionConsumer RENDER_PROCESS_GONE = new ViewActionConsumer(28);
    /**
     * CONTENT_LOADED uses kind 29, which no case lists, so it runs the default branch.
     */
    public static final ViewActionConsumer CONTENT_LOADED = new ViewActionConsumer(29);
    /**
     * Picks the switch branch; it is final and is the only state an instance carries.
     */
    public final int kind;

    @Override
    public final void accept(Object value) {
        // Each branch casts value to the type its kind needs, and a mismatched value throws
        // ClassCastException at that cast.
        switch (kind) {
            case 1:
                WebViewHelperUtil.resetAndDestroyWebViewSafely((WebView) value);
                return;
            case 2:
                // Stops syncing on the cookie object in the model's d field and then forces a
                // sync; both calls go to the same object, in that order.
                com.smaato.sdk.core.browser.a_2 browser = (com.smaato.sdk.core.browser.a_2) value;
                browser.b.d.stopSync();
                browser.b.d.forceCookieSync();
                return;
            case 28:
                ((VastElementPresenter.Listener) value).onRenderProcessGone();
                return;
            // Kinds 7, 11 and 12 pass a Consumer to a static helper of the view model or delegate
            // class, whereas ACCEPT_WHATEVER calls the consumer directly.
            case 7:
                SmaatoSdkViewModel.a((Consumer) value);
                return;
            case 12:
                RewardedAdDelegate.q((Consumer) value);
                return;
            case 6:
                ((ViewabilityTracker) value).trackLoaded();
                return;
            case 0:
                ((CookieSyncManager) value).sync();
                return;
            case 11:
                InterstitialAdBaseDelegate.g((Consumer) value);
                return;
            case 10:
                ((InterstitialAdBaseDelegate) value).onActivityFinishing();
                return;
            case 17:
                ((RichMediaWebView) value).destroy();
                return;
            case 22:
                // Kinds 4, 9, 19, 21 and 22 all take a DiRegistry, so passing one of these
                // constants where another was meant casts without error and calls a different
                // module's helper.
                DiPlayerLayer.w((DiRegistry) value);
                return;
            case 8:
                FunctionUtils.a(value);
                return;
            case 15:
                ((MraidInteractor.Callback) value).processVisibilityParamsCheck();
                return;
            // Runs only when no case label matches, which among the constants means kind 29. Any
            // other unlisted kind built with the public constructor also lands here and must
            // receive a VastElementPresenter.
            default:
                ((VastElementPresenter) value).onContentLoaded();
                return;
            case 23:
                ((VastVideoPlayer.EventListener) value).onCompanionShown();
                return;
            case 21:
                DiMacros.o((DiRegistry) value);
                return;
            case 3:
                // Nothing happens unless the browser's f field is set. The URL is read from the
                // model's g field. When g is null, an error is logged and nothing else happens.
                // When g holds a URL, it goes to handleUrlOnBackGround with both other arguments
                // null, and only after that is the browser closed through f.
                com.smaato.sdk.core.browser.a_2 loadingBrowser = (com.smaato.sdk.core.browser.a_2) value;
                if (loadingBrowser.f != null) {
                    BrowserModel browserModel = loadingBrowser.b;
                    if (browserModel.g == null) {
                        browserModel.a.error(LogDomain.BROWSER, "Internal error: loadUrl() was not called");
                    }
                    String url = browserModel.g;
                    if (url != null) {
                        loadingBrowser.d.handleUrlOnBackGround(url, null, null);
                        loadingBrowser.f.closeBrowser();
                    }
                    return;
                }
                return;
            case 19:
                VideoModuleInterface.U((DiRegistry) value);
                return;
            case 26:
                ((com.smaato.sdk.video.vast.vastplayer.d.a_2) value).onVideoSkipped();
                return;
            case 25:
                ((VastVideoPlayer.EventListener) value).onResumed();
                return;
            case 18:
                // Reports an ad violation labelled JS_ALERT_DIALOG; ActionConsumer's kind 14 does
                // the same for JS_ON_BEFORE_UNLOAD_DIALOG.
                RichMediaWebView.Callback callback = (RichMediaWebView.Callback) value;
                int webViewConstant = RichMediaWebView$c.b;
                callback.onAdViolation("JS_ALERT_DIALOG", "");
                return;
            case 14:
                ((MraidInteractor.Callback) value).processHide();
                return;
            case 9:
                DiWebViewLayer.b((DiRegistry) value);
                return;
            case 24:
                ((VastVideoPlayer.EventListener) value).onAdClick();
                return;
            case 20:
                CompanionParser.h((ParseError) value);
                return;
            case 27:
                // First hands the player's e field and the VIDEO_SKIPPED constant to
                // Objects.onNotNull; that constant's kind 26 casts its argument and calls
                // onVideoSkipped. The g collection is then cleared, and the a field is stopped
                // before it is released, with nothing here touching it after release.
                com.smaato.sdk.video.vast.vastplayer.d vastPlayer = (com.smaato.sdk.video.vast.vastplayer.d) value;
                Objects.onNotNull(vastPlayer.e, VIDEO_SKIPPED);
                vastPlayer.g.clear();
                vastPlayer.a.stop();
                vastPlayer.a.release();
                return;
            case 5:
                ((Runnable) value).run();
                return;
            case 16:
                ((Consumer) value).accept(Whatever.INSTANCE);
                return;
            case 4:
                DiDns.a((DiRegistry) value);
                return;
            case 13:
                MraidInteractor.o((MraidInteractor.Callback) value);
                return;
        }
    }

    /**
     * The constructor is public, so any int is accepted; one with no case label falls to default
     * instead of failing here.
     */
    public ViewActionConsumer(int kind) {
        this.kind = kind;
    }
}
