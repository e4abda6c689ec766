/*
 * Packs many callback shapes into one Consumer. Each constructor stores a fixed kind code and two
 * captured values, and accept later combines them with the value it is handed. Which branch accept
 * takes depends only on the constructor overload used, so the static argument types at the
 * construction site select the behaviour. Most branches pass the three values to a static helper
 * on the target's class. A few do the work inline: logging and redirecting a browser, cancelling a
 * scheduled runnable, or wrapping two rectangles into ResizeParams.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import com.iab.omid.library.smaato.adsession.media.MediaEvents;
import com.smaato.sdk.banner.view.BannerViewDelegate;
import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.browser.BrowserView;
import com.smaato.sdk.core.browser.a_2$a;
import com.smaato.sdk.core.csm.Network;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.OMVideoViewabilityTracker;
import com.smaato.sdk.core.openmeasurement.VideoProps;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmBaseDelegate;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl$a;
import com.smaato.sdk.richmedia.mraid.presenter.ResizeParams;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView$b;
import com.smaato.sdk.video.ad.VerificationResourceMapper;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.parser.ArrayXmlClassParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.smaato.sdk.video.vast.parser.VastBeaconParser;
import com.smaato.sdk.video.vast.parser.VerificationParser;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import scheduling.TaskScheduler;

/**
 * The class has no behaviour of its own beyond the switch in accept. Callers hand an instance to
 * an API that takes a Consumer, and the captured pair is applied when that API supplies the last
 * value. TripleBoundConsumer builds kinds 15 and 16 from its own branches.
 */
public final class BoundConsumer implements Consumer {
    /**
     * Selector for the switch in accept, fixed by the constructor used. Codes run from 0 to 26 but
     * are not assigned in constructor order; for example, the WebResourceError overload comes
     * first yet gets 9.
     */
    public final int kind;
    /**
     * First captured value. Its real type depends on kind and is recovered by a cast in accept, so
     * a value of the wrong type only fails there, with a ClassCastException.
     */
    public final Object target;
    /**
     * Second captured value, cast per kind in accept. Inside accept the parameter of the same name
     * shadows this field, so the stored value is written as this.argument there and the bare name
     * means the incoming value.
     */
    public final Object argument;

    public BoundConsumer(WebResourceError target, WebResourceRequest argument) {
        this.kind = 9;
        this.target = target;
        this.argument = argument;
    }

    public BoundConsumer(BannerViewDelegate target, AdContentView argument) {
        this.kind = 0;
        this.target = target;
        this.argument = argument;
    }

    public BoundConsumer(BannerViewModel target, BannerError argument) {
        this.kind = 1;
        this.target = target;
        this.argument = argument;
    }

    public BoundConsumer(BannerViewModel target, Consumer argument) {
        this.kind = 2;
        this.target = target;
        this.argument = argument;
    }

    /**
     * This overload and the next share a target type and differ only in the second parameter. An
     * Intent gives kind 3, which hands the intent to BrowserView.redirectToExternalApp; a String
     * gives kind 4, which redirects to that URL.
     */
    public BoundConsumer(a_2$a target, Intent argument) {
        this.kind = 3;
        this.target = target;
        this.argument = argument;
    }

    public BoundConsumer(a_2$a target, String argument) {
        this.kind = 4;
        this.target = target;
        this.argument = argument;
    }

    public BoundConsumer(SmaatoSdkViewDelegate target, AdContentView argument) {
        this.kind = 5;
        this.target = target;
        this.argument = argument;
    }

    public BoundConsumer(SmaatoSdkViewModel target, Consumer argument) {
        this.kind = 6;
        this.target = target;
        this.argument = argument;
    }

    public BoundConsumer(OMVideoViewabilityTracker target, VideoProps argument) {
        this.kind = 7;
        this.target = target;
        this.argument = argument;
    }

    public BoundConsumer(TaskScheduler target, Handler argument) {
        this.kind = 8;
        this.target = target;
        this.argument = argument;
    }

    public BoundConsumer(InterstitialAd target, InterstitialError argument) {
        this.kind = 10;
        this.target = target;
        this.argument = argument;
    }

    public BoundConsumer(InterstitialCsmAdLoader target, Network argument) {
        this.kind = 11;
        this.target = target;
        this.argument = argument;
    }

    public BoundConsumer(RewardedCsmAdLoader target, Network argument) {
        this.kind = 12;
        this.target = target;
        this.argument = argument;
    }

    public BoundConsumer(RewardedAdEventListenerNotifications target, Throwable argument) {
        this.kind = 13;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kinds 14 and 16 share the MraidPresenterImpl$a target. This orientation-properties overload
     * applies the orientation; the String overload further down feeds an expand callback.
     */
    public BoundConsumer(MraidPresenterImpl$a target, MraidOrientationProperties argument) {
        this.kind = 14;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Both rectangles are kept in order, because kind 15 builds ResizeParams(target, argument).
     * TripleBoundConsumer passes its pixel-mapped size rectangle as target and its pixel-mapped
     * position rectangle as argument.
     */
    public BoundConsumer(Rect target, Rect argument) {
        this.kind = 15;
        this.target = target;
        this.argument = argument;
    }

    public BoundConsumer(MraidPresenterImpl$a target, String argument) {
        this.kind = 16;
        this.target = target;
        this.argument = argument;
    }

    public BoundConsumer(RichMediaAdContentView target, RichMediaWebView argument) {
        this.kind = 17;
        this.target = target;
        this.argument = argument;
    }

    public BoundConsumer(RichMediaWebView$b target, String argument) {
        this.kind = 18;
        this.target = target;
        this.argument = argument;
    }

    public BoundConsumer(HashMap target, Verification argument) {
        this.kind = 19;
        this.target = target;
        this.argument = argument;
    }

    public BoundConsumer(ArrayXmlClassParser target, List argument) {
        this.kind = 20;
        this.target = target;
        this.argument = argument;
    }

    public BoundConsumer(String target, Exception argument) {
        this.kind = 21;
        this.target = target;
        this.argument = argument;
    }

    public BoundConsumer(VastBeaconParser target, List argument) {
        this.kind = 22;
        this.target = target;
        this.argument = argument;
    }

    public BoundConsumer(Verification.Builder target, List argument) {
        this.kind = 23;
        this.target = target;
        this.argument = argument;
    }

    /**
     * A call site whose static types are List and List lands here, on kind 24. It does not reach
     * the ArrayXmlClassParser, VastBeaconParser or Verification.Builder overloads, which also take
     * a List.
     */
    public BoundConsumer(List target, List argument) {
        this.kind = 24;
        this.target = target;
        this.argument = argument;
    }

    public BoundConsumer(VastEventTracker target, PlayerState argument) {
        this.kind = 25;
        this.target = target;
        this.argument = argument;
    }

    public BoundConsumer(VastElementPresenterImpl target, VastElementException argument) {
        this.kind = 26;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void accept(Object argument) {
        // Every branch casts the incoming value to the type its kind expects. A value of another
        // type throws ClassCastException before the branch's call runs.
        switch (kind) {
            case 0: {
                BannerViewDelegate.e((BannerViewDelegate)target, (AdContentView)this.argument, (BannerView)argument);
                return;
            }
            case 1: {
                BannerViewModel.g((BannerViewModel)target, (BannerError)this.argument, (BannerView)argument);
                return;
            }
            case 2: {
                BannerViewModel.n((BannerViewModel)target, (Consumer)this.argument, (Boolean)argument);
                return;
            }
            case 3: {
                a_2$a target = (a_2$a)this.target;
                Intent intent = (Intent)this.argument;
                BrowserView browserView = (BrowserView)argument;
                // The intent's string form is logged under the BROWSER log domain before the
                // hand-off, so it is written even if redirectToExternalApp then throws.
                target.this$0.a.debug(LogDomain.BROWSER, "Redirecting to the external app: %s", intent.toString());
                browserView.redirectToExternalApp(intent);
                return;
            }
            case 4: {
                a_2$a target = (a_2$a)this.target;
                String redirectUrl = (String)this.argument;
                BrowserView browserView = (BrowserView)argument;
                target.this$0.a.debug(LogDomain.BROWSER, "Redirecting to other url: %s", redirectUrl);
                // The redirect URL goes to the target's enclosing instance rather than to the
                // BrowserView given to accept.
                target.this$0.a(redirectUrl);
                return;
            }
            case 5: {
                SmaatoSdkViewDelegate.a((SmaatoSdkViewDelegate)target, (AdContentView)this.argument, (Boolean)argument);
                return;
            }
            case 6: {
                SmaatoSdkViewModel.c((SmaatoSdkViewModel)target, (Consumer)this.argument, (Boolean)argument);
                return;
            }
            case 7: {
                OMVideoViewabilityTracker.b((OMVideoViewabilityTracker)target, (VideoProps)this.argument, (MediaEvents)argument);
                return;
            }
            case 8: {
                TaskScheduler target = (TaskScheduler)this.target;
                Handler handler = (Handler)this.argument;
                Runnable taskRunnable = (Runnable)argument;
                // This check runs before the handler is touched. A null scheduler throws
                // NullPointerException, and the runnable stays queued.
                Objects.requireNonNull(target);
                // Removes every pending post of this runnable from the handler, then clears
                // pendingTask so the scheduler no longer records a queued task.
                handler.removeCallbacks(taskRunnable);
                target.pendingTask = null;
                return;
            }
            case 9:
                BaseWebViewClient.e((WebResourceError)target, (WebResourceRequest)this.argument, (BaseWebViewClient.WebViewClientCallback)argument);
                return;
            case 10:
                ((EventListener)argument).onAdError((InterstitialAd)target, (InterstitialError)this.argument);
                return;
            case 11:
                InterstitialCsmAdLoader.b((InterstitialCsmAdLoader)target, (Network)this.argument, (InterstitialCsmBaseDelegate)argument);
                return;
            case 12:
                RewardedCsmAdLoader.a((RewardedCsmAdLoader)target, (Network)this.argument, (InterstitialCsmBaseDelegate)argument);
                return;
            case 13:
                RewardedAdEventListenerNotifications.j((RewardedAdEventListenerNotifications)target, (Throwable)this.argument, (com.smaato.sdk.rewarded.EventListener)argument);
                return;
            case 14: {
                MraidPresenterImpl$a target = (MraidPresenterImpl$a)this.target;
                MraidOrientationProperties mraidOrientationProperties = (MraidOrientationProperties)this.argument;
                RichMediaAdContentView adContentView = (RichMediaAdContentView)argument;
                target.this$0.orientationManager.applyOrientationProperties(adContentView.getContext(), mraidOrientationProperties);
                return;
            }
            case 15:
                ((Consumer)argument).accept(new ResizeParams((Rect)target, (Rect)this.argument));
                return;
            case 16: {
                MraidPresenterImpl$a target = (MraidPresenterImpl$a)this.target;
                String mraidString = (String)this.argument;
                ((BiConsumer)argument).accept(mraidString, target.this$0.mraidJsProperties.getExpandProperties());
                return;
            }
            case 17:
                RichMediaAdContentView.b((RichMediaAdContentView)target, (RichMediaWebView)this.argument, (ResizeParams)argument);
                return;
            case 18: {
                RichMediaWebView$b target = (RichMediaWebView$b)this.target;
                String url = (String)this.argument;
                ((RichMediaWebView.Callback)argument).handleMraidUrl(url, target.this$0.clicked);
                return;
            }
            case 19:
                // Passes the map, the captured Verification and the incoming JavaScriptResource to
                // VerificationResourceMapper's static helper.
                VerificationResourceMapper.a((HashMap)target, (Verification)this.argument, (JavaScriptResource)argument);
                return;
            case 20:
                ArrayXmlClassParser.b((ArrayXmlClassParser)this.target, (List)this.argument, (Exception)argument);
                return;
            case 21:
                RegistryXmlParser.a((String)this.target, (Exception)this.argument, (Consumer)argument);
                return;
            case 22:
                VastBeaconParser.a((VastBeaconParser)target, (List)this.argument, (Exception)argument);
                return;
            case 23:
                VerificationParser.c((Verification.Builder)target, (List)this.argument, (ParseResult)argument);
                return;
            case 24:
                VerificationParser.d((List)target, (List)this.argument, (ParseResult)argument);
                return;
            case 25:
                VastEventTracker.a((VastEventTracker)target, (PlayerState)this.argument, (List)argument);
                return;
            default: {
                // Reached for kind 26, the VastElementPresenterImpl overload. Every constructor
                // sets a code from 0 to 26, so no other kind arrives here.
                VastElementPresenterImpl.a((VastElementPresenterImpl)target, (VastElementException)this.argument, (VastElementPresenter.Listener)argument);
            }
        }
    }
}
