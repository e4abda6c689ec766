/*
 * Maps each int kind to one fixed action on the single argument passed to accept, so one shared
 * instance per action can be handed to any code that expects a Consumer. The public constants hold
 * one instance per kind. accept casts the argument to the type that kind expects, then either
 * calls one method on it or passes it to a static helper. Besides kind the object holds no state,
 * so the same constant can be reused for any number of calls.
 */
package dispatch;

import android.webkit.CookieSyncManager;
import android.widget.ProgressBar;

import com.smaato.sdk.core.browser.BrowserView;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView$c;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

// Stateless consumer whose action on the accepted value is chosen by kind.
public final class ActionConsumer implements Consumer {
    /**
     * These are shared instances: kind is final and nothing else is stored, so each constant
     * behaves the same on every call. Each constant's name must stay paired with the kind the
     * switch handles; for example PROCESS_GONE uses 26, which has no case of its own and so runs
     * the default branch.
     */
    public static final ActionConsumer CLOSE_BROWSER = new ActionConsumer(0);
    public static final ActionConsumer HIDE_PROGRESS = new ActionConsumer(2);
    public static final ActionConsumer RELOAD_BROWSER = new ActionConsumer(3);
    public static final ActionConsumer DISABLE_LOCATION = new ActionConsumer(4);
    public static final ActionConsumer RELEASE_REPOSITORY = new ActionConsumer(5);
    public static final ActionConsumer RUN_TASK = new ActionConsumer(6);
    public static final ActionConsumer DELEGATE_INTERSTITIAL_A = new ActionConsumer(7);
    public static final ActionConsumer DELEGATE_INTERSTITIAL_B = new ActionConsumer(8);
    public static final ActionConsumer RELEASE_RICH_MEDIA = new ActionConsumer(9);
    public static final ActionConsumer PROCESS_VISIBILITY_CHECK = new ActionConsumer(10);
    public static final ActionConsumer VISIBILITY_CHECK_FOR_CALLBACK = new ActionConsumer(11);
    public static final ActionConsumer HIDE_MRAID = new ActionConsumer(12);
    public static final ActionConsumer WEB_ERROR = new ActionConsumer(13);
    public static final ActionConsumer BEFORE_UNLOAD_VIOLATION = new ActionConsumer(14);
    public static final ActionConsumer VIDEO_MODULE_RELEASE = new ActionConsumer(15);
    public static final ActionConsumer PARSE_ERROR_AD = new ActionConsumer(16);
    public static final ActionConsumer PARSE_ERROR_MEDIA = new ActionConsumer(17);
    public static final ActionConsumer PLAYER_LAYER_RELEASE = new ActionConsumer(18);
    public static final ActionConsumer PLAYER_CLOSE = new ActionConsumer(19);
    public static final ActionConsumer PLAYER_MUTE = new ActionConsumer(20);
    public static final ActionConsumer PLAYER_IMPRESSION = new ActionConsumer(21);
    public static final ActionConsumer SHOW_PROGRESS = new ActionConsumer(22);
    public static final ActionConsumer VIDEO_ERROR = new ActionConsumer(23);

    public static final ActionConsumer CLEAR_PLAYER_QUEUE = new ActionConsumer(24);
    public static final ActionConsumer CONTENT_STARTED = new ActionConsumer(25);
    public static final ActionConsumer PROCESS_GONE = new ActionConsumer(26);
    /**
     * Selects the switch branch in accept; it is fixed at construction and never changed.
     */
    public final int kind;

    @Override
    public final void accept(Object value) {
        // Each branch casts value to the type its kind expects, and a value of any other type
        // throws ClassCastException at that cast, so callers must pair each constant with the
        // right argument.
        switch (kind) {
            case 0:
                ((BrowserView) value).closeBrowser();
                return;
            case 1:
                ((CookieSyncManager) value).stopSync();
                return;
            case 2:
                SmaatoSdkBrowserActivity.h((ProgressBar) value);
                return;
            case 3:
                // Reaches through the accepted object's b field to that object's e field, hands it
                // to Objects.requireNonNull and calls reload on the result.
                Objects.requireNonNull(((com.smaato.sdk.core.browser.a_2) value)
                   .b
                   .e).reload();
                return;
            case 5:
                SmaatoSdkRepository.m((Consumer) value);
                return;
            case 6:
                ((Runnable) value).run();
                return;
            case 15:
                // Kinds 4, 9, 15 and 18 all expect a DiRegistry, so mixing up these constants
                // still compiles and runs without a cast failure; it only calls a different
                // module's static helper.
                VideoModuleInterface.N((DiRegistry) value);
                return;
            case 18:
                DiPlayerLayer.s((DiRegistry) value);
                return;
            case 9:
                RichMediaLightModuleInterface.b((DiRegistry) value);
                return;
            case 12:
                MraidInteractor.H((MraidInteractor.Callback) value);
                return;
            case 25:
                ((VastElementPresenter) value).onContentStartedToLoad();
                return;
            // Java runs default only when no case label matches, wherever default sits in the
            // switch. This branch therefore serves kind 26 and any other kind built through the
            // constructor that no case lists, and each of those must receive a
            // VastElementPresenter.
            default:
                ((VastElementPresenter) value).onRenderProcessGone();
                return;
            case 23:
                ((com.smaato.sdk.video.vast.vastplayer.d.a_2) value).onVideoError(400);
                return;
            case 24:
                com.smaato.sdk.video.vast.vastplayer.d vastPlayer = (com.smaato.sdk.video.vast.vastplayer.d) value;
                // Empties only the player's g collection. ViewActionConsumer's
                // STOP_AND_RELEASE_PLAYER does the same clear and then also stops and releases the
                // player.
                vastPlayer.g.clear();
                return;
            case 13:
                ((RichMediaWebView.Callback) value).onError();
                return;
            case 14:
                RichMediaWebView.Callback callback = (RichMediaWebView.Callback) value;
                int webViewConstant = RichMediaWebView$c.b;
                // Reports an ad violation labelled JS_ON_BEFORE_UNLOAD_DIALOG, passing an empty
                // string as the second argument.
                callback.onAdViolation("JS_ON_BEFORE_UNLOAD_DIALOG", "");
                return;
            case 7:
                InterstitialAdBaseDelegate.k((Consumer) value);
                return;
            case 8:
                InterstitialAdBaseDelegate.l((Consumer) value);
                return;
            case 4:
                DiLocationAware.d((DiRegistry) value);
                return;
            case 16:
                AdParser.b((ParseError) value);
                return;
            case 17:
                MediaFileParser.d((ParseError) value);
                return;
            case 19:
                ((VastVideoPlayer.EventListener) value).onClose();
                return;
            case 20:
                ((VastVideoPlayer.EventListener) value).onMute();
                return;
            case 21:
                ((VastVideoPlayer.EventListener) value).onVideoImpression();
                return;
            // Kinds 10 and 11 make the same call, so PROCESS_VISIBILITY_CHECK and
            // VISIBILITY_CHECK_FOR_CALLBACK behave identically.
            case 10:
                ((MraidInteractor.Callback) value).processVisibilityParamsCheck();
                return;
            case 22:
                ((VastVideoAdPlayerView) value).showProgressIndicator(true);
                return;
            case 11:
                ((MraidInteractor.Callback) value).processVisibilityParamsCheck();
                return;
        }
    }

    /**
     * The constructor is public, so any int is accepted; a kind with no case label falls to the
     * default branch rather than failing at construction.
     */
    public ActionConsumer(int kind) {
        this.kind = kind;
    }
}
