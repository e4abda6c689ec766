/*
 * Implements a Consumer whose action code, fixed at construction, selects which SDK callback or
 * static method receives the accepted object. Static instances hold codes 0 and 2 through 26 for
 * reuse. accept casts the object to the type the code expects, so an object of the wrong type
 * raises ClassCastException. Code 26 and any unmatched code run the object as a Runnable, the same
 * as code 5.
 */
package dispatch;

import android.content.ClipData;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.widget.ImageButton;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity$a;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView$c;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class CallbackDispatcher implements Consumer {
    public static final CallbackDispatcher renderProcessGone = new CallbackDispatcher(0);
    public static final CallbackDispatcher clearBrowserField = new CallbackDispatcher(2);
    public static final CallbackDispatcher copyLink = new CallbackDispatcher(3);
    public static final CallbackDispatcher initDataCollector = new CallbackDispatcher(4);
    public static final CallbackDispatcher runRunnable = new CallbackDispatcher(5);
    public static final CallbackDispatcher mvvmInit = new CallbackDispatcher(6);
    public static final CallbackDispatcher repositoryInit = new CallbackDispatcher(7);
    public static final CallbackDispatcher viewModelInit = new CallbackDispatcher(8);
    public static final CallbackDispatcher ubInit = new CallbackDispatcher(9);
    public static final CallbackDispatcher showButton = new CallbackDispatcher(10);
    public static final CallbackDispatcher interstitialInit = new CallbackDispatcher(11);
    public static final CallbackDispatcher richMediaInit = new CallbackDispatcher(12);
    public static final CallbackDispatcher restoreOrientation = new CallbackDispatcher(13);
    public static final CallbackDispatcher collapse = new CallbackDispatcher(14);
    public static final CallbackDispatcher mraidInit = new CallbackDispatcher(15);
    public static final CallbackDispatcher webViewLoaded = new CallbackDispatcher(16);
    public static final CallbackDispatcher adViolation = new CallbackDispatcher(17);
    public static final CallbackDispatcher playerInit = new CallbackDispatcher(18);
    public static final CallbackDispatcher adError = new CallbackDispatcher(19);
    public static final CallbackDispatcher adClick = new CallbackDispatcher(20);
    public static final CallbackDispatcher complete = new CallbackDispatcher(21);
    public static final CallbackDispatcher showProgress = new CallbackDispatcher(22);
    public static final CallbackDispatcher videoResumed = new CallbackDispatcher(23);
    public static final CallbackDispatcher toggleVolume = new CallbackDispatcher(24);
    public static final CallbackDispatcher configChanged = new CallbackDispatcher(25);
    public static final CallbackDispatcher defaultRun = new CallbackDispatcher(26);
    /**
     * Selects the switch branch in accept; values with no case go to the default branch.
     */
    public final int action;

    public CallbackDispatcher(int action) {
        this.action = action;
    }


    @Override
    public final void accept(Object obj) {
        // Only read by code 24.
        boolean isAudible = false;
        switch (this.action) {
            case 0:
                ((BrowserModel.Callback) obj).onRenderProcessGone();
                break;
            case 1:
                ((CookieSyncManager) obj).startSync();
                break;
            case 2:
                ((com.smaato.sdk.core.browser.a_2) obj).f = null;
                break;
            case 3:
                // Builds a plain-text ClipData with a null label from the model's g value, sets it
                // as the primary clip, and logs a debug line. An error is logged first when g is
                // null.
                com.smaato.sdk.core.browser.a_2 browser = (com.smaato.sdk.core.browser.a_2) obj;
                BrowserModel browserModel = browser.b;
                if (browserModel.g == null) {
                    browserModel.a.error(LogDomain.BROWSER, "Internal error: loadUrl() was not called");
                }
                ClipData newPlainText = ClipData.newPlainText((CharSequence) null, browserModel.g);
                browser.e.setPrimaryClip(newPlainText);
                browser.a.debug(LogDomain.BROWSER, "Link copied");
                break;
            case 4:
                // Codes 4, 6, 9, 12 and 18 pass a DiRegistry to a static method of the matching
                // module class.
                DiDataCollectorLayer.h((DiRegistry) obj);
                break;
            case 5:
                ((Runnable) obj).run();
                break;
            case 6:
                MvvmCommonInterface.a((DiRegistry) obj);
                break;
            case 7:
                // Codes 7, 8 and 11 pass the object as a Consumer to a static method.
                SmaatoSdkRepository.n((Consumer) obj);
                break;
            case 8:
                SmaatoSdkViewModel.f((Consumer) obj);
                break;
            case 9:
                UbCommonInterface.d((DiRegistry) obj);
                break;
            case 10:
                ImageButton imageButton = (ImageButton) obj;
                int interstitialIdValue = InterstitialAdActivity$a.d;
                // Makes the button visible.
                imageButton.setVisibility(View.VISIBLE);
                break;
            case 11:
                InterstitialAdBaseDelegate.e((Consumer) obj);
                break;
            case 12:
                RichMediaLightModuleInterface.l((DiRegistry) obj);
                break;
            case 13:
                ((com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor.Callback) obj).processRestoreOriginalOrientation();
                break;
            case 14:
                ((com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor.Callback) obj).processCollapse();
                break;
            case 15:
                MraidInteractor.r((com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor.Callback) obj);
                break;
            case 16:
                ((RichMediaWebView.Callback) obj).onWebViewLoaded();
                break;
            case 17:
                RichMediaWebView.Callback callback = (RichMediaWebView.Callback) obj;
                int violationReasonJsDialog = RichMediaWebView$c.b;
                // Reports a violation with the reason "JS_CONFIRM_DIALOG" and an empty second
                // argument.
                callback.onAdViolation("JS_CONFIRM_DIALOG", "");
                break;
            case 18:
                DiPlayerLayer.y((DiRegistry) obj);
                break;
            case 19:
                ((VastVideoPlayer.EventListener) obj).onAdError();
                break;
            case 20:
                ((com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer.EventListener) obj).onAdClick();
                break;
            case 21:
                ((com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer.EventListener) obj).onComplete();
                break;
            case 22:
                ((VastVideoAdPlayerView) obj).showProgressIndicator(true);
                break;
            case 23:
                ((com.smaato.sdk.video.vast.vastplayer.d.a_2) obj).onVideoResumed();
                break;
            case 24:
                // switches between silent and full volume
                com.smaato.sdk.video.vast.vastplayer.d player = (com.smaato.sdk.video.vast.vastplayer.d) obj;
                // Any nonzero volume counts as audible. For example, 0.4 is set to 0 and 0 is set
                // to 1.
                if (player.a.getCurrentVolume() != 0.0F) {
                    isAudible = true;
                }
                if (!isAudible) {
                    player.a.setVolume(1.0f);
                } else {
                    player.a.setVolume(0.0f);
                }
                break;
            case 25:
                ((VastElementPresenter) obj).onConfigurationChanged();
                break;
            default:
                ((Runnable) obj).run();
                break;
        }
    }
}
