/*
 * Packs any of twenty-three target types, together with a kind code, into one Runnable. Each
 * constructor accepts one target type and fixes the kind that run uses to cast the target back and
 * call that type's action, so the pairing between type and kind lives only in the constructors.
 * Several cases go through an outer instance (this$0) and act on the enclosing object rather than
 * on the target itself. Kind numbers do not follow constructor order, so look up a target's kind
 * in its constructor.
 */
package callbacks;

import android.view.View;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity$a;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;
import com.smaato.sdk.rewarded.view.RewardedAdDelegate;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdViewModel$a;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.utils.AnimationHelper;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter$b;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter$c;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import dispatch.CallbackDispatcher;
import dispatch.ErrorMessages;

import java.util.WeakHashMap;

import net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity;
import net.pubnative.lite.sdk.views.HyBidAdView;
import net.pubnative.lite.sdk.views.PNAPIContentInfoView;
import net.pubnative.lite.sdk.vpaid.protocol.BridgeEventHandler;

import presenters.AnimatedElementPresenter;

import providers.ResizeManagerConsumer;

import vast.VastPlayer;

import views.CustomLayoutView;

import viewstate.ViewState;

import visibility.VisibilityChecker;
import visibility.VisibilityTracker;

public final class DispatchRunnable implements Runnable {
    /**
     * Typed Object because it stores any of the constructor types; run casts it back according to
     * kind.
     */
    public final Object target;
    /**
     * Set only by the constructors, each to a fixed value from 0 to 22; run handles 22 in its
     * default case.
     */
    public final int kind;

    @Override
    public final void run() {
        // Each cast matches the type its constructor accepted. For example, the NativeAdViewModel
        // constructor stores kind 1, so case 1 casts to NativeAdViewModel and calls
        // launchPrivacyUrl.
        switch (this.kind) {
            case 0:
                // Reaches the outer activity of the InterstitialAdActivity$a target, takes its
                // closeButton, and hands it with the shared CallbackDispatcher.showButton action
                // to Objects.onNotNull.
                Objects.onNotNull(((InterstitialAdActivity$a) this.target).this$0.closeButton, CallbackDispatcher.showButton);
                return;
            case 1:
                ((NativeAdViewModel) this.target).launchPrivacyUrl();
                return;
            case 2:
                ((RewardedCsmAdLoader) this.target).loadAd();
                return;
            case 3:
                RewardedAdDelegate.r((RewardedAdDelegate) this.target);
                return;
            case 4:
                ((RewardedAdViewModel$a) this.target).this$0.rewardedAdDelegate.showAd();
                return;
            case 5: {
                ResizeManager resizeManager = (ResizeManager) this.target;
                // A new ResizeManagerConsumer around the same manager is built on every run and
                // paired with the manager's field e.
                Objects.onNotNull(resizeManager.e, new ResizeManagerConsumer(resizeManager));
                return;
            }
            case 6:
                RichMediaAdContentView.f((RichMediaAdContentView) this.target);
                return;
            case 7:
                ((VastVideoPlayer) this.target).onCloseClicked();
                return;
            case 8:
                ((VastVideoPlayerPresenter$b) this.target).this$0.onClickFailure();
                return;
            case 9:
                // The player view is read from a reference at run time rather than held directly,
                // so get may yield null here; the result goes to Objects.onNotNull with the shared
                // VIDEO_PLAYER_VIEW_ACTION.
                Objects.onNotNull((VastVideoAdPlayerView) ((VastVideoPlayerPresenter$c) this.target).this$0.vastVideoPlayerViewReference.get(), ErrorMessages.VIDEO_PLAYER_VIEW_ACTION);
                return;
            case 10:
                VastVideoAdPlayerView.b((VastVideoAdPlayerView) this.target);
                return;
            case 11:
                VastElementPresenterImpl.b((VastElementPresenterImpl) this.target);
                return;
            case 12: {
                AnimatedElementPresenter presenter = (AnimatedElementPresenter) this.target;
                // The scheduled flag is cleared before anything else in this case, so it is
                // already false even if a later check throws.
                presenter.animationScheduled = false;
                VastElementView view = presenter.getView();
                AnimationHelper animationHelper = presenter.animationHelper;
                // Throws NullPointerException before any animation work if the presenter has no
                // animation helper.
                java.util.Objects.requireNonNull(animationHelper);
                Objects.onNotNull(view, new VastPlayer(animationHelper));
                return;
            }
            case 13:
                ((CustomLayoutView) this.target).requestLayout();
                return;
            case 14: {
                VisibilityChecker checker = (VisibilityChecker) this.target;
                // checkNotNullParameter throws on a null checker or map, and requireNonNull throws
                // on a null tracker, all before the listener is called.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(checker, "this$0");
                VisibilityTracker tracker = checker.tracker;
                WeakHashMap<View, ViewState> visibleViews = checker.visibleViews;
                java.util.Objects.requireNonNull(tracker);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(visibleViews, "visibleViews");
                tracker.listener.onVisibleViews(visibleViews);
                // Cleared only after the listener returns, so if onVisibleViews throws,
                // checkScheduled stays true.
                checker.checkScheduled = false;
                return;
            }
            case 15:
                com.yandex.mobile.ads.banner.d.e((com.yandex.mobile.ads.banner.d) this.target);
                return;
            case 16:
                io.bidmachine.b_2.a((io.bidmachine.b_2) this.target);
                return;
            case 17:
                io.bidmachine.ads.networks.notsy.b_2.a((io.bidmachine.ads.networks.notsy.b_2) this.target);
                return;
            case 18:
                ((io.bidmachine.analytics.tracker.a_2) this.target).c();
                return;
            case 19:
                VastInterstitialActivity.a((VastInterstitialActivity) this.target);
                return;
            case 20:
                HyBidAdView.b((HyBidAdView) this.target);
                return;
            case 21:
                ((PNAPIContentInfoView) this.target).closeLayout();
                return;
            // Reached for kind 22, which only the BridgeEventHandler constructor sets.
            default:
                ((BridgeEventHandler) this.target).onAdStopped();
                return;
        }
    }

    /**
     * Each constructor stores its target and the one kind that run expects for that type; this one
     * pairs InterstitialAdActivity$a with case 0.
     */
    public DispatchRunnable(InterstitialAdActivity$a target) {
        this.kind = 0;
        this.target = target;
    }

    public DispatchRunnable(NativeAdViewModel target) {
        this.kind = 1;
        this.target = target;
    }

    public DispatchRunnable(RewardedCsmAdLoader target) {
        this.kind = 2;
        this.target = target;
    }

    public DispatchRunnable(RewardedAdDelegate target) {
        this.kind = 3;
        this.target = target;
    }

    public DispatchRunnable(RewardedAdViewModel$a target) {
        this.kind = 4;
        this.target = target;
    }

    public DispatchRunnable(ResizeManager target) {
        this.kind = 5;
        this.target = target;
    }

    public DispatchRunnable(RichMediaAdContentView target) {
        this.kind = 6;
        this.target = target;
    }

    public DispatchRunnable(VastVideoPlayer target) {
        this.kind = 7;
        this.target = target;
    }

    public DispatchRunnable(VastVideoPlayerPresenter$b target) {
        this.kind = 8;
        this.target = target;
    }

    public DispatchRunnable(VastVideoPlayerPresenter$c target) {
        this.kind = 9;
        this.target = target;
    }

    public DispatchRunnable(VastVideoAdPlayerView target) {
        this.kind = 10;
        this.target = target;
    }

    public DispatchRunnable(VastElementPresenterImpl target) {
        this.kind = 11;
        this.target = target;
    }

    /**
     * Sets kind 15, while 14 belongs to the VisibilityChecker constructor below; the numbers
     * follow the switch in run, not the order of declaration.
     */
    public DispatchRunnable(com.yandex.mobile.ads.banner.d target) {
        this.kind = 15;
        this.target = target;
    }

    public DispatchRunnable(VisibilityChecker target) {
        this.kind = 14;
        this.target = target;
    }

    public DispatchRunnable(io.bidmachine.ads.networks.notsy.b_2 target) {
        this.kind = 17;
        this.target = target;
    }

    public DispatchRunnable(io.bidmachine.analytics.tracker.a_2 target) {
        this.kind = 18;
        this.target = target;
    }

    public DispatchRunnable(io.bidmachine.b_2 target) {
        this.kind = 16;
        this.target = target;
    }

    public DispatchRunnable(VastInterstitialActivity target) {
        this.kind = 19;
        this.target = target;
    }

    public DispatchRunnable(HyBidAdView target) {
        this.kind = 20;
        this.target = target;
    }

    public DispatchRunnable(PNAPIContentInfoView target) {
        this.kind = 21;
        this.target = target;
    }

    public DispatchRunnable(BridgeEventHandler target) {
        this.kind = 22;
        this.target = target;
    }

    public DispatchRunnable(AnimatedElementPresenter target) {
        this.kind = 12;
        this.target = target;
    }

    public DispatchRunnable(CustomLayoutView target) {
        this.kind = 13;
        this.target = target;
    }
}
