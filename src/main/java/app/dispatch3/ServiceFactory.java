/*
 * Supplies objects to the dependency-injection container through the ClassFactory interface. Each
 * instance holds a numeric kind, and get uses that kind to choose one factory, passing it the
 * DiConstructor it received. Thirty shared constants, one for each kind from 0 to 29, are created
 * once when the class loads, so they can be registered without building new instances. All kinds
 * except 1 delegate to a static method on a layer or module class. Kind 1 instead constructs the
 * object itself, using a logger taken from the container.
 */
package app.dispatch3;

import com.smaato.sdk.banner.injections.BannerModuleInterface;
import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.dns.DiDns;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.core.util.appbackground.AppBackgroundDetector;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;
import com.smaato.sdk.core.webview.DiWebViewLayer;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;

/**
 * Apart from its kind, an instance holds no state, so one constant can be asked for objects
 * repeatedly. Whether each call returns a fresh or a shared object depends on the delegated
 * factory.
 */
public final class ServiceFactory implements ClassFactory {
    
    // Selects which factory method this instance delegates to.
    public final int kind;

    /**
     * Each kind from 0 to 29 appears exactly once among these constants. The cases in get match
     * them one for one, with kind 29 handled by the default branch.
     */
    public static final ServiceFactory bannerModule = new ServiceFactory(0);
    public static final ServiceFactory appBackgroundDetector = new ServiceFactory(1);
    public static final ServiceFactory browserLayer = new ServiceFactory(2);
    public static final ServiceFactory dataCollectorLayer = new ServiceFactory(3);
    public static final ServiceFactory dataCollectorAlt = new ServiceFactory(4);
    public static final ServiceFactory dnsLayer = new ServiceFactory(5);
    /**
     * These eight constants map to eight different static methods on CoreModuleInterface, covering
     * kinds 6 to 13.
     */
    public static final ServiceFactory coreLayerA = new ServiceFactory(6);
    public static final ServiceFactory coreLayerB = new ServiceFactory(7);
    public static final ServiceFactory coreLayerC = new ServiceFactory(8);
    public static final ServiceFactory coreLayerD = new ServiceFactory(9);
    public static final ServiceFactory coreLayerE = new ServiceFactory(10);
    public static final ServiceFactory coreLayerF = new ServiceFactory(11);
    public static final ServiceFactory coreLayerG = new ServiceFactory(12);
    public static final ServiceFactory coreLayerH = new ServiceFactory(13);
    public static final ServiceFactory locationAwareLayer = new ServiceFactory(14);
    public static final ServiceFactory mvvmCommonLayer = new ServiceFactory(15);
    public static final ServiceFactory viewabilityLayer = new ServiceFactory(16);
    public static final ServiceFactory ubCommonLayer = new ServiceFactory(17);
    public static final ServiceFactory adQualityViolationReporter = new ServiceFactory(18);
    public static final ServiceFactory webViewLayer = new ServiceFactory(19);
    public static final ServiceFactory interstitialModule = new ServiceFactory(20);
    public static final ServiceFactory nativeModule = new ServiceFactory(21);
    public static final ServiceFactory rewardedAdsModule = new ServiceFactory(22);
    /**
     * The three rich-media and four video constants likewise map to separate methods of their
     * module interfaces.
     */
    public static final ServiceFactory richMediaLightModule = new ServiceFactory(23);
    public static final ServiceFactory richMediaLightModuleB = new ServiceFactory(24);
    public static final ServiceFactory richMediaLightModuleC = new ServiceFactory(25);
    public static final ServiceFactory videoModuleA = new ServiceFactory(26);
    public static final ServiceFactory videoModuleB = new ServiceFactory(27);
    public static final ServiceFactory videoModuleC = new ServiceFactory(28);
    public static final ServiceFactory videoModule = new ServiceFactory(29);

    /**
     * The constructor is public and does not check its input. A kind outside 0 to 28 is accepted
     * and sends get to the default branch, the same factory used by videoModule.
     */
    public ServiceFactory(int kind) {
        this.kind = kind;
    }

    /**
     * No lookup happens here: the DiConstructor is passed straight on. Any dependency the created
     * object needs is resolved by the delegated method from that same container.
     */
    @Override
    public Object get(DiConstructor di) {
        switch (kind) {
            case 0: return BannerModuleInterface.d(di);
            // This is the only case that calls a constructor directly. It first fetches the logger
            // from the same container, so a logger must be resolvable through DiLogLayer before
            // this kind is requested.
            case 1: return new com.smaato.sdk.core.util.appbackground.AppBackgroundDetector(DiLogLayer.getLoggerFrom(di));
            case 2: return DiBrowserLayer.f(di);
            case 3: return DiDataCollectorLayer.b(di);
            case 4: return DiDataCollectorLayer.i(di);
            case 5: return DiDns.e(di);
            case 6: return CoreModuleInterface.a(di);
            case 7: return CoreModuleInterface.u(di);
            case 8: return CoreModuleInterface.i(di);
            case 9: return CoreModuleInterface.J(di);
            case 10: return CoreModuleInterface.d(di);
            case 11: return CoreModuleInterface.s(di);
            case 12: return CoreModuleInterface.e(di);
            case 13: return CoreModuleInterface.D(di);
            case 14: return DiLocationAware.e(di);
            case 15: return MvvmCommonInterface.g(di);
            case 16: return OMViewabilityPlugin.f(di);
            case 17: return UbCommonInterface.e(di);
            case 18: return DiAdQualityViolationReporterLayer.c(di);
            case 19: return DiWebViewLayer.a(di);
            case 20: return InterstitialModuleInterface.b(di);
            case 21: return NativeModuleInterface.d(di);
            case 22: return RewardedAdsModuleInterface.c(di);
            case 23: return RichMediaLightModuleInterface.v(di);
            case 24: return RichMediaLightModuleInterface.u(di);
            case 25: return RichMediaLightModuleInterface.s(di);
            case 26: return VideoModuleInterface.K(di);
            case 27: return VideoModuleInterface.m(di);
            case 28: return VideoModuleInterface.J(di);
            // Kind 29 and any unlisted kind both end up here.
            default: return VideoModuleInterface.x(di);
        }
    }
}
