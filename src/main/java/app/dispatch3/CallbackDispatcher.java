/*
 * Adapts thirty different callback shapes to the single-argument Consumer interface. Each
 * constructor records one collaborator and a numeric kind. Later, accept uses that kind to choose
 * which call to make with the stored collaborator and the incoming argument. Both fields are final
 * and set only at construction, so one instance always performs the same binding however often it
 * is invoked. Twenty kinds pass the stored object first and the consumed value second to a static
 * helper. The rest call an instance method on the stored object or on the argument, or feed the
 * value into a builder.
 */
package app.dispatch3;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import app.callbacks.BoundConsumer;

import com.smaato.sdk.banner.injections.BannerModuleInterface;
import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.browser.a_2;
import com.smaato.sdk.core.browser.a_2$a;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.lifecycle.ViewLifecycle;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.model.om.OMTrackingRemoteSource;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.openmeasurement.DiOMLayer;
import com.smaato.sdk.core.openmeasurement.ViewabilityPlugin;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.iahb.InAppBiddingException;
import com.smaato.sdk.iahb.SmaatoSdkInAppBidding;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.interstitial.viewmodel.InterstitialAdBaseViewModel;
import com.smaato.sdk.nativead.view.NativeAdRendererImpl;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAppOrientation;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Advertiser;
import com.smaato.sdk.video.vast.model.CompanionAds;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.InLine;

import java.util.concurrent.atomic.AtomicReference;

/** Field-bound dispatcher: stores one collaborator and a corresponding per-class consume. */
public final class CallbackDispatcher implements Consumer {

    // Selects which binding accept() performs.
    public final int kind;
    /**
     * Holds the collaborator given to the constructor. Each constructor pairs exactly one
     * parameter type with one kind, so the cast accept applies for that kind always matches how
     * the object was stored.
     */
    public final Object target;

    /**
     * The overload, and so the stored kind, is chosen at compile time from the argument's static
     * type. For example, a View passed through a variable declared as Consumer gets kind 9, not
     * kind 8, and is then handed to SmaatoSdkRepository instead of OMTrackingRemoteSource.
     */
    public CallbackDispatcher(BannerModuleInterface ref) { this.kind = 0; this.target = ref; }
    public CallbackDispatcher(BannerView.EventListener ref) { this.kind = 1; this.target = ref; }
    public CallbackDispatcher(BannerViewModel ref) { this.kind = 2; this.target = ref; }
    public CallbackDispatcher(a_2$a ref) { this.kind = 3; this.target = ref; }
    public CallbackDispatcher(SmaatoSdkBrowserActivity ref) { this.kind = 4; this.target = ref; }
    public CallbackDispatcher(CoreModuleInterface ref) { this.kind = 5; this.target = ref; }
    public CallbackDispatcher(ProcessLifecycleOwner ref) { this.kind = 6; this.target = ref; }
    public CallbackDispatcher(ViewLifecycle ref) { this.kind = 7; this.target = ref; }
    public CallbackDispatcher(View ref) { this.kind = 8; this.target = ref; }
    public CallbackDispatcher(Consumer ref) { this.kind = 9; this.target = ref; }
    public CallbackDispatcher(ViewVisibilityObserver ref) { this.kind = 10; this.target = ref; }
    public CallbackDispatcher(DiRegistry ref) { this.kind = 11; this.target = ref; }
    public CallbackDispatcher(AtomicReference ref) { this.kind = 12; this.target = ref; }
    public CallbackDispatcher(InterstitialRequestError ref) { this.kind = 13; this.target = ref; }
    public CallbackDispatcher(InterstitialAdBaseViewModel ref) { this.kind = 14; this.target = ref; }
    public CallbackDispatcher(NativeAdRendererImpl ref) { this.kind = 15; this.target = ref; }
    public CallbackDispatcher(NativeAdViewModel ref) { this.kind = 16; this.target = ref; }
    public CallbackDispatcher(RewardedAdsModuleInterface ref) { this.kind = 17; this.target = ref; }
    public CallbackDispatcher(RichMediaLightModuleInterface ref) { this.kind = 18; this.target = ref; }
    public CallbackDispatcher(MraidAppOrientation ref) { this.kind = 19; this.target = ref; }
    public CallbackDispatcher(MraidAudioVolumeLevel ref) { this.kind = 20; this.target = ref; }
    public CallbackDispatcher(MraidOrientationProperties ref) { this.kind = 21; this.target = ref; }
    public CallbackDispatcher(Whatever ref) { this.kind = 22; this.target = ref; }
    public CallbackDispatcher(com.smaato.sdk.richmedia.widget.d ref) { this.kind = 23; this.target = ref; }
    public CallbackDispatcher(ResizeManager ref) { this.kind = 24; this.target = ref; }
    public CallbackDispatcher(RichMediaAdContentView.Callback ref) { this.kind = 25; this.target = ref; }
    public CallbackDispatcher(Advertiser.Builder ref) { this.kind = 26; this.target = ref; }
    public CallbackDispatcher(CompanionAds.Builder ref) { this.kind = 27; this.target = ref; }
    public CallbackDispatcher(Extension.Builder ref) { this.kind = 28; this.target = ref; }
    public CallbackDispatcher(InLine.Builder ref) { this.kind = 29; this.target = ref; }

    /**
     * The argument is never checked against the kind. If arg has a type other than the one the
     * active case casts to, a ClassCastException is thrown before any call is made, and accept
     * neither catches it nor reports it.
     */
    @Override
    public void accept(Object arg) {
        // Every case returns right after its work, so control never falls through from one kind
        // into the next.
        switch (kind) {
            // The stored module and the consumed registry are handed to a static helper declared
            // on the module class itself. Kinds 5, 17 and 18 repeat this shape for their own
            // modules.
            case 0: BannerModuleInterface.a((BannerModuleInterface) target, (DiRegistry) arg); return;
            case 1: ((BannerView.EventListener) target).onAdClicked((BannerView) arg); return;
            // Errors reaching this consumer go to a static helper along with the view model that
            // owns them. Kinds 14 and 16 follow the same pattern for the interstitial and native
            // view models.
            case 2: BannerViewModel.i((BannerViewModel) target, (Throwable) arg); return;
            case 3: {
                // Both casts run before the null check on the next lines, so a non-Intent argument
                // fails even when there is nothing to forward it to.
                final a_2$a callback = ((a_2$a) target);
                final Intent targetIntent = (Intent) arg;
                // Forwards the intent only when the enclosing browser model's field is set.
                Objects.onNotNull(callback.this$0.f, new BoundConsumer(callback, targetIntent));
                return;
            }
            case 4: SmaatoSdkBrowserActivity.b((SmaatoSdkBrowserActivity) target, (com.smaato.sdk.core.browser.a_2) arg); return;
            case 5: CoreModuleInterface.F((CoreModuleInterface) target, (DiRegistry) arg); return;
            case 6: ProcessLifecycleOwner.c((ProcessLifecycleOwner) target, (Handler) arg); return;
            case 7: ViewLifecycle.a((ViewLifecycle) target, (Lifecycle.Observer) arg); return;
            // The stored View is the first argument and the consumed tracker the second. The
            // helper lives on OMTrackingRemoteSource, not on the type of either argument.
            case 8: OMTrackingRemoteSource.a((View) target, (ViewabilityTracker) arg); return;
            case 9: SmaatoSdkRepository.f((Consumer) target, (AdResponse) arg); return;
            case 10: ViewVisibilityObserver.a((ViewVisibilityObserver) target, (View) arg); return;
            // The stored registry receives each viewability plugin that is consumed.
            case 11: DiOMLayer.b((DiRegistry) target, (ViewabilityPlugin) arg); return;
            // The reference is a raw AtomicReference, so nothing here checks what type of value it
            // holds.
            case 12: SmaatoSdkInAppBidding.b((AtomicReference) target, (InAppBiddingException) arg); return;
            case 13: {
                // Roles are reversed compared with most kinds: the stored value is the error and
                // the consumed value is the listener. One dispatcher can therefore report the same
                // failure to every listener it is given.
                final InterstitialRequestError error = (InterstitialRequestError) target;
                ((EventListener) arg).onAdFailedToLoad(error);
                return;
            }
            case 14: InterstitialAdBaseViewModel.g((InterstitialAdBaseViewModel) target, (Throwable) arg); return;
            case 15: NativeAdRendererImpl.c((NativeAdRendererImpl) target, (RichMediaAdContentView) arg); return;
            case 16: NativeAdViewModel.g((NativeAdViewModel) target, (Throwable) arg); return;
            case 17: RewardedAdsModuleInterface.a((RewardedAdsModuleInterface) target, (DiRegistry) arg); return;
            case 18: RichMediaLightModuleInterface.c((RichMediaLightModuleInterface) target, (DiRegistry) arg); return;
            // Kinds 19 to 21 each store one MRAID property value. They deliver it to whichever
            // interactor callback is consumed, each through a separate static helper on
            // MraidInteractor.
            case 19: MraidInteractor.c((MraidAppOrientation) target, (MraidInteractor.Callback) arg); return;
            case 20: MraidInteractor.E((MraidAudioVolumeLevel) target, (MraidInteractor.Callback) arg); return;
            case 21: MraidInteractor.f((MraidOrientationProperties) target, (MraidInteractor.Callback) arg); return;
            case 22: MraidPresenterImpl.k((Whatever) target, (Consumer) arg); return;
            case 23: {
                final com.smaato.sdk.richmedia.widget.d dialogCreator = (com.smaato.sdk.richmedia.widget.d) target;
                final Dialog dialog = (Dialog) arg;
                // The dialog is dismissed first and the target's field cleared afterwards. As a
                // result, the target holds no reference to the dialog once this call returns.
                dialog.dismiss();
                dialogCreator.a = null;
                return;
            }
            case 24: {
                final ResizeManager manager = (ResizeManager) target;
                final ResizeManager.Listener listener = (ResizeManager.Listener) arg;
                // The close button is read from the manager's field at the moment of the call. If
                // that field is null, getCloseButton throws a NullPointerException and the
                // listener is not notified.
                listener.onResized(manager.d.getCloseButton());
                return;
            }
            case 25: ((RichMediaAdContentView.Callback) target).onUseCustomClose((Boolean) arg); return;
            // Kinds 26 to 29 push the consumed value into one setter of a stored builder. The
            // builder is changed in place, and any value the setter returns is discarded.
            case 26: ((Advertiser.Builder) target).setName((String) arg); return;
            case 27: ((CompanionAds.Builder) target).setRequired((CompanionAds.Required) arg); return;
            case 28: ((Extension.Builder) target).setType((String) arg); return;
            // Only kind 29 reaches this branch, because the constructors assign kinds 0 to 28 to
            // the cases above.
            default: ((InLine.Builder) target).setDescription((String) arg); return;
        }
    }
}
