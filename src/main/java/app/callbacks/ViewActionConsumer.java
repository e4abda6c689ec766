/*
 * Provides stateless single-action consumers. Each constant wraps a kind code, and accept casts
 * the incoming object to the type that kind expects, then makes one call on it or passes it to a
 * static helper. Nothing is captured, so one shared instance per action is enough and the same
 * constant can be handed to any number of Consumer-taking APIs. The actions cover banner, browser,
 * lifecycle, viewability, interstitial, rewarded, MRAID, VAST parsing and video player callbacks.
 */
package app.callbacks;

import android.widget.ProgressBar;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.iahb.IahbModuleInterface;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.rewarded.view.RewardedAdDelegate;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.ClosableView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

public final class ViewActionConsumer implements Consumer {

    /**
     * Each constant's code is the case it runs in accept. RUN_TASK (10) and RUN_DEFAULT (28) both
     * end by calling run on a Runnable, the second through the default branch.
     */
    public static final ViewActionConsumer BANNER_CLEAR = new ViewActionConsumer(0);
    public static final ViewActionConsumer BROWSER_SETUP = new ViewActionConsumer(1);
    public static final ViewActionConsumer PROGRESS_HIDE = new ViewActionConsumer(2);
    public static final ViewActionConsumer BROWSER_START_SYNC = new ViewActionConsumer(3);
    public static final ViewActionConsumer BROWSER_GO_BACK = new ViewActionConsumer(4);
    public static final ViewActionConsumer LAST_ACTIVITY_STOPPED = new ViewActionConsumer(5);
    public static final ViewActionConsumer TRACK_IMPRESSION = new ViewActionConsumer(6);
    public static final ViewActionConsumer DESTROY_CONTENT = new ViewActionConsumer(7);
    public static final ViewActionConsumer IAHB_SETUP = new ViewActionConsumer(8);
    public static final ViewActionConsumer INTERSTITIAL_DISMISS = new ViewActionConsumer(9);
    public static final ViewActionConsumer RUN_TASK = new ViewActionConsumer(10);
    public static final ViewActionConsumer REWARDED_DISMISS = new ViewActionConsumer(11);
    public static final ViewActionConsumer MRAID_JS_HANDLE = new ViewActionConsumer(12);
    public static final ViewActionConsumer LOAD_COMPLETED = new ViewActionConsumer(13);
    public static final ViewActionConsumer PROCESS_COLLAPSE = new ViewActionConsumer(14);
    public static final ViewActionConsumer VISIBILITY_CHECK = new ViewActionConsumer(15);
    public static final ViewActionConsumer CLOSE_CLICK = new ViewActionConsumer(16);
    public static final ViewActionConsumer RENDER_PROCESS_GONE = new ViewActionConsumer(17);
    public static final ViewActionConsumer PARSE_ERROR_IGNORE = new ViewActionConsumer(18);
    public static final ViewActionConsumer MEDIA_FILE_ERROR = new ViewActionConsumer(19);
    public static final ViewActionConsumer PLAYER_SETUP = new ViewActionConsumer(20);
    public static final ViewActionConsumer PLAYER_RELEASE = new ViewActionConsumer(21);
    public static final ViewActionConsumer PLAYER_SKIPPED = new ViewActionConsumer(22);
    public static final ViewActionConsumer PLAYER_PAUSED = new ViewActionConsumer(23);
    public static final ViewActionConsumer PLAYER_PRESENT = new ViewActionConsumer(24);
    public static final ViewActionConsumer PROGRESS_INDICATOR = new ViewActionConsumer(25);
    public static final ViewActionConsumer VIDEO_PAUSED = new ViewActionConsumer(26);
    public static final ViewActionConsumer VAST_VIEW_RELEASE = new ViewActionConsumer(27);
    public static final ViewActionConsumer RUN_DEFAULT = new ViewActionConsumer(28);

    /**
     * Selector for accept; any code outside 0 to 27 falls to the default branch.
     */
    public final int kind;

    /**
     * The constructor is public and accepts any int. An unlisted code still works if the value
     * passed to accept is a Runnable; otherwise the cast in the default branch throws
     * ClassCastException.
     */
    public ViewActionConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object view) {
        // Every branch casts its input first, so a mismatched value throws ClassCastException.
        // Branch 18 casts as well, even though it uses nothing.
        switch (kind) {
            case 0: {
                ((BannerView)view).removeAllViews();
                return;
            }
            case 1: {
                DiBrowserLayer.e((DiRegistry) view);
                return;
            }
            case 2: {
                SmaatoSdkBrowserActivity.i((ProgressBar) view);
                return;
            }
            case 3: {
                ((com.smaato.sdk.core.browser.a_2) view).b.d.startSync();
                return;
            }
            case 4: {
                Objects.requireNonNull(((com.smaato.sdk.core.browser.a_2) view).b.e).goBack();
                return;
            }
            case 5: {
                ((ProcessLifecycleOwner.Listener) view).onLastActivityStopped();
                return;
            }
            case 6: {
                ((ViewabilityTracker)view).trackImpression();
                return;
            }
            case 7: {
                ((AdContentView) view).destroy();
                return;
            }
            case 8: {
                IahbModuleInterface.b((DiRegistry) view);
                return;
            }
            case 9: {
                InterstitialAdBaseDelegate.i((Consumer) view);
                return;
            }
            case 10: {
                ((Runnable) view).run();
                return;
            }
            case 11: {
                RewardedAdDelegate.o((Consumer) view);
                return;
            }
            case 12: {
                MraidJsMethods.h((BiConsumer) view);
                return;
            }
            case 13: {
                ((MraidInteractor.Callback) view).processLoadCompleted();
                return;
            }
            case 14: {
                ((MraidInteractor.Callback) view).processCollapse();
                return;
            }
            case 15: {
                ((MraidInteractor.Callback) view).processVisibilityParamsCheck();
                return;
            }
            case 16: {
                ((ClosableView.OnCloseClickListener) view).onCloseClick();
                return;
            }
            case 17: {
                ((RichMediaWebView.Callback) view).onRenderProcessGone();
                return;
            }
            case 18: {
                // the parse error is ignored
                ParseError error = (ParseError) view;
                return;
            }
            case 19: {
                MediaFileParser.b((ParseError) view);
                return;
            }
            case 20: {
                // Branches 20 and 21 both take a DiRegistry but call different DiPlayerLayer
                // helpers; which one runs depends only on the constant chosen.
                DiPlayerLayer.g((DiRegistry) view);
                return;
            }
            case 21: {
                DiPlayerLayer.e((DiRegistry) view);
                return;
            }
            case 22: {
                ((VastVideoPlayer.EventListener) view).onSkipped();
                return;
            }
            case 23: {
                ((VastVideoPlayer.EventListener) view).onPaused();
                return;
            }
            case 24: {
                VastVideoPlayerPresenter.c((VastVideoAdPlayerView) view);
                return;
            }
            case 25: {
                ((VastVideoAdPlayerView) view).showProgressIndicator(false);
                return;
            }
            case 26: {
                ((com.smaato.sdk.video.vast.vastplayer.d.a_2) view).onVideoPaused();
                return;
            }
            case 27: {
                VastVideoAdPlayerView.a((VideoPlayerView) view);
                return;
            }
            // Covers RUN_DEFAULT (28) and any other unlisted code, and behaves exactly like branch
            // 10.
            default: {
                ((Runnable) view).run();
            }
        }
    }
}
