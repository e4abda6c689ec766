/*
 * Binds one target object and applies an action, chosen by kind, to that target and the value
 * passed to accept. Each constructor overload sets the kind that matches its parameter type, so
 * the target's type and the branch always agree; only the accepted value is cast unchecked. Most
 * branches forward both objects to a static helper of the target's class, while the rest call
 * builders, listeners or outer instances directly. The target is kept for the object's whole life
 * and never replaced.
 */
package dispatch;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import callbacks.BrowserViewConsumer;

import com.smaato.sdk.core.browser.a_2$a;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.lifecycle.ViewLifecycle;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.iahb.SmaatoSdkInAppBidding;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.interstitial.viewmodel.InterstitialAdBaseViewModel;
import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.nativead.view.NativeAdRendererImpl;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel$a;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.RepeatableActionScheduler$a;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidLocationProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;
import com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl$a;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Advertiser;
import com.smaato.sdk.video.vast.model.IconClicks;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.model.VastTree;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

// Consumer whose action is chosen by kind and applied to the bound target and the accepted value.
public final class SwitchConsumer implements Consumer {
    /**
     * Only the constructors below set this, and together they use kinds 0 through 29; kind 29 has
     * no case label, so it is the only kind that reaches default.
     */
    public final int kind;
    /**
     * The object bound at construction; its declared type in the chosen constructor fixes kind.
     */
    public final Object target;

    @Override
    public final void accept(Object value) {
        // value is cast inside each branch, and nothing checks it earlier, so a value of the wrong
        // type throws ClassCastException there.
        switch (kind) {
            case 1:
                // Kinds 1, 2 and 4 pass a Handler, a Lifecycle.Observer or a View to a static
                // helper of the bound lifecycle or visibility object.
                ProcessLifecycleOwner.b((ProcessLifecycleOwner) target, (Handler) value);
                return;
            case 2:
                ViewLifecycle.b((ViewLifecycle) target, (Lifecycle.Observer) value);
                return;
            case 5:
                SmaatoSdkViewModel.e((java.lang.Boolean) target, (Consumer) value);
                return;
            case 7:
                SmaatoSdkInAppBidding.a((AtomicReference) target, (String) value);
                return;
            case 16:
                RichMediaLightModuleInterface.a((RichMediaLightModuleInterface) target, (DiRegistry) value);
                return;
            // Kinds 18 through 21 each bind one piece of MRAID data (state, location, exposure
            // properties or placement type) and pass it, together with the accepted callback, to a
            // static MraidInteractor helper.
            case 21:
                MraidInteractor.a((PlacementType) target, (MraidInteractor.Callback) value);
                return;
            case 20:
                MraidInteractor.w((MraidExposureProperties) target, (MraidInteractor.Callback) value);
                return;
            case 26:
                ((Advertiser.Builder) target).setId((String) value);
                return;
            case 27:
                ((IconClicks.Builder) target).setIconClickThrough((String) value);
                return;
            case 24:
                // Takes the close button from the manager's d field and hands it to the listener's
                // onCloseClicked.
                ResizeManager resizeManager = (ResizeManager) target;
                ((ResizeManager.Listener) value).onCloseClicked(resizeManager.d.getCloseButton());
                return;
            case 22:
                // Restores the original orientation through this$0's orientationManager, using the
                // content view's Context. The view is held as a FrameLayout, which compiles only
                // because RichMediaAdContentView is a FrameLayout subclass.
                MraidPresenterImpl$a presenterCallback = (MraidPresenterImpl$a) target;
                FrameLayout layout = (RichMediaAdContentView) value;
                presenterCallback.this$0.orientationManager.restoreOriginalOrientation(layout.getContext());
                return;
            case 9:
                // The same bound Map instance is passed with the accepted string on every call.
                InterstitialCsmAdLoader.a((Map) target, (String) value);
                return;
            case 4:
                ViewVisibilityObserver.b((ViewVisibilityObserver) target, (View) value);
                return;
            case 8:
                InterstitialModuleInterface.a((InterstitialModuleInterface) target, (DiRegistry) value);
                return;
            case 25:
                RichMediaAdContentView.i((RichMediaAdContentView) target, (com.smaato.sdk.richmedia.widget.d) value);
                return;
            case 23:
                RichMediaHtmlUtils.c((StringBuilder) target, (Boolean) value);
                return;
            case 28:
                ((Linear.Builder) target).setDuration((String) value);
                return;
            case 10:
                InterstitialAdActivity.a((InterstitialAdActivity) target, (java.lang.Boolean) value);
                return;
            case 18:
                MraidInteractor.z((MraidStateMachineFactory.State) target, (MraidInteractor.Callback) value);
                return;
            case 3:
                SmaatoSdkRepository.c((Consumer) target, (Throwable) value);
                return;
            case 11:
                ((InterstitialAdBaseViewModel) target).onAdLoadingSucceeded((AdResponse) value);
                return;
            case 15:
                // The this$0 renderer reference is cleared before the renderer's onDestroyView
                // runs, so if onDestroyView throws, the reference has already been cleared.
                NativeAdViewModel$a rendererObserver = (NativeAdViewModel$a) target;
                NativeAdRenderer nativeAdRenderer = (NativeAdRenderer) value;
                rendererObserver.this$0.nativeAdRendererRef.clear();
                nativeAdRenderer.onDestroyView();
                return;
            // Only kind 29, from the VastTree.Builder constructor, reaches this branch, which sets
            // the tree's version from the accepted string.
            default:
                ((VastTree.Builder) target).setVersion((String) value);
                return;
            case 6:
                SmaatoSdkViewModel.d((SmaatoSdkViewModel) target, (String) value);
                return;
            case 12:
                NativeModuleInterface.e((NativeModuleInterface) target, (DiRegistry) value);
                return;
            case 14:
                NativeAdViewModel.h((NativeAdViewModel) target, (AdResponse) value);
                return;
            case 19:
                MraidInteractor.D((MraidLocationProperties) target, (MraidInteractor.Callback) value);
                return;
            case 0:
                // Hands the outer object's f field to Objects.onNotNull, together with a
                // BrowserViewConsumer that captures this callback and the accepted text.
                a_2$a browserCallback = (a_2$a) target;
                String text = (String) value;
                Objects.onNotNull(browserCallback.this$0.f, new BrowserViewConsumer(browserCallback, text));
                return;
            case 17:
                // Runs the accepted task before calling schedule on this$0, so each run is
                // followed by a scheduling call; if run throws, schedule is not reached on that
                // call.
                RepeatableActionScheduler$a scheduledAction = (RepeatableActionScheduler$a) target;
                ((Runnable) value).run();
                scheduledAction.this$0.schedule();
                return;
            case 13:
                NativeAdRendererImpl.b((NativeAdRendererImpl) target, (RichMediaAdContentView) value);
                return;
        }
    }

    public SwitchConsumer(a_2$a browserCallback) {
        this.kind = 0;
        this.target = browserCallback;
    }

    public SwitchConsumer(ProcessLifecycleOwner processLifecycleOwner) {
        this.kind = 1;
        this.target = processLifecycleOwner;
    }

    public SwitchConsumer(ViewLifecycle viewLifecycle) {
        this.kind = 2;
        this.target = viewLifecycle;
    }

    public SwitchConsumer(ViewVisibilityObserver viewVisibilityObserver) {
        this.kind = 4;
        this.target = viewVisibilityObserver;
    }

    public SwitchConsumer(SmaatoSdkViewModel smaatoSdkViewModel) {
        this.kind = 6;
        this.target = smaatoSdkViewModel;
    }

    /**
     * Kind 3 binds a Consumer, which SmaatoSdkRepository.c later receives along with a Throwable.
     * The overload is chosen from the argument's declared type at compile time, so an argument
     * declared as Consumer lands here even if its class also matches another overload.
     */
    public SwitchConsumer(Consumer consumer) {
        this.kind = 3;
        this.target = consumer;
    }

    public SwitchConsumer(InterstitialModuleInterface interstitialModuleInterface) {
        this.kind = 8;
        this.target = interstitialModuleInterface;
    }

    public SwitchConsumer(InterstitialAdActivity interstitialAdActivity) {
        this.kind = 10;
        this.target = interstitialAdActivity;
    }

    public SwitchConsumer(InterstitialAdBaseViewModel interstitialAdBaseViewModel) {
        this.kind = 11;
        this.target = interstitialAdBaseViewModel;
    }

    public SwitchConsumer(NativeModuleInterface nativeModuleInterface) {
        this.kind = 12;
        this.target = nativeModuleInterface;
    }

    public SwitchConsumer(NativeAdRendererImpl nativeAdRendererImpl) {
        this.kind = 13;
        this.target = nativeAdRendererImpl;
    }

    /**
     * Kind 15 binds this inner object, which reaches its outer instance through this$0. Kind 14
     * instead binds the NativeAdViewModel itself and passes it, with an AdResponse, to
     * NativeAdViewModel.h.
     */
    public SwitchConsumer(NativeAdViewModel$a rendererObserver) {
        this.kind = 15;
        this.target = rendererObserver;
    }

    public SwitchConsumer(NativeAdViewModel nativeAdViewModel) {
        this.kind = 14;
        this.target = nativeAdViewModel;
    }

    public SwitchConsumer(RichMediaLightModuleInterface richMediaLightModuleInterface) {
        this.kind = 16;
        this.target = richMediaLightModuleInterface;
    }

    public SwitchConsumer(RepeatableActionScheduler$a scheduledAction) {
        this.kind = 17;
        this.target = scheduledAction;
    }

    public SwitchConsumer(MraidExposureProperties mraidExposureProperties) {
        this.kind = 20;
        this.target = mraidExposureProperties;
    }

    public SwitchConsumer(MraidLocationProperties mraidLocationProperties) {
        this.kind = 19;
        this.target = mraidLocationProperties;
    }

    public SwitchConsumer(MraidStateMachineFactory.State state) {
        this.kind = 18;
        this.target = state;
    }

    public SwitchConsumer(PlacementType placementType) {
        this.kind = 21;
        this.target = placementType;
    }

    public SwitchConsumer(MraidPresenterImpl$a presenterCallback) {
        this.kind = 22;
        this.target = presenterCallback;
    }

    public SwitchConsumer(ResizeManager resizeManager) {
        this.kind = 24;
        this.target = resizeManager;
    }

    /**
     * Kind 25 binds the content view as the target, while kinds 13 and 22 receive a
     * RichMediaAdContentView as the accepted value instead.
     */
    public SwitchConsumer(RichMediaAdContentView richMediaAdContentView) {
        this.kind = 25;
        this.target = richMediaAdContentView;
    }

    /**
     * Kinds 26 to 28 each write the accepted string into one builder field: the advertiser id, the
     * icon click-through or the linear duration.
     */
    public SwitchConsumer(Advertiser.Builder builder) {
        this.kind = 26;
        this.target = builder;
    }

    public SwitchConsumer(IconClicks.Builder builder) {
        this.kind = 27;
        this.target = builder;
    }

    public SwitchConsumer(Linear.Builder builder) {
        this.kind = 28;
        this.target = builder;
    }

    public SwitchConsumer(VastTree.Builder builder) {
        this.kind = 29;
        this.target = builder;
    }

    public SwitchConsumer(java.lang.Boolean bool) {
        this.kind = 5;
        this.target = bool;
    }

    public SwitchConsumer(StringBuilder sb) {
        this.kind = 23;
        this.target = sb;
    }

    public SwitchConsumer(Map map) {
        this.kind = 9;
        this.target = map;
    }

    public SwitchConsumer(AtomicReference atomicReference) {
        this.kind = 7;
        this.target = atomicReference;
    }
}
