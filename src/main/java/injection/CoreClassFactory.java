/*
 * Provides thirty shared factories for the DI container, one for each kind from 0 to 29, which
 * registrations use in place of new factory objects; SdkRegistrar, for example, registers
 * HEADER_UTILS for HeaderUtils. get switches on kind: kind 0 builds a HeaderUtils directly, and
 * every other kind forwards the DiConstructor to a static builder in the matching module layer.
 * The instances hold no state but kind, so one constant can back several registrations.
 */
package injection;

import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.dns.DiDns;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.core.util.HeaderUtils;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class CoreClassFactory implements ClassFactory {
    /**
     * Constant names mark the module and the position of each case; what a constant builds comes
     * from the static method called in get, not from its name.
     */
    public static final CoreClassFactory HEADER_UTILS = new CoreClassFactory(0);
    public static final CoreClassFactory BROWSER = new CoreClassFactory(1);
    public static final CoreClassFactory DATA_COLLECTOR = new CoreClassFactory(2);
    public static final CoreClassFactory DATA_COLLECTOR_SECONDARY = new CoreClassFactory(3);
    public static final CoreClassFactory DNS = new CoreClassFactory(4);
    public static final CoreClassFactory CORE_MODULE_FIRST = new CoreClassFactory(5);
    public static final CoreClassFactory CORE_MODULE_SECOND = new CoreClassFactory(6);
    public static final CoreClassFactory CORE_MODULE_THIRD = new CoreClassFactory(7);
    public static final CoreClassFactory CORE_MODULE_FOURTH = new CoreClassFactory(8);
    public static final CoreClassFactory CORE_MODULE_FIFTH = new CoreClassFactory(9);
    public static final CoreClassFactory CORE_MODULE_SIXTH = new CoreClassFactory(10);
    public static final CoreClassFactory CORE_MODULE_SEVENTH = new CoreClassFactory(11);
    public static final CoreClassFactory LOCATION_AWARE = new CoreClassFactory(12);
    public static final CoreClassFactory LOCATION_AWARE_SECONDARY = new CoreClassFactory(13);
    public static final CoreClassFactory MVVM = new CoreClassFactory(14);
    public static final CoreClassFactory VIEWABILITY = new CoreClassFactory(15);
    public static final CoreClassFactory UB = new CoreClassFactory(16);
    public static final CoreClassFactory AD_QUALITY = new CoreClassFactory(17);
    public static final CoreClassFactory INTERSTITIAL = new CoreClassFactory(18);
    public static final CoreClassFactory RICH_MEDIA_FIRST = new CoreClassFactory(19);
    public static final CoreClassFactory RICH_MEDIA_SECOND = new CoreClassFactory(20);
    public static final CoreClassFactory RICH_MEDIA_THIRD = new CoreClassFactory(21);
    public static final CoreClassFactory VIDEO_FIRST = new CoreClassFactory(22);
    public static final CoreClassFactory VIDEO_SECOND = new CoreClassFactory(23);
    public static final CoreClassFactory VIDEO_THIRD = new CoreClassFactory(24);
    public static final CoreClassFactory VIDEO_FOURTH = new CoreClassFactory(25);
    public static final CoreClassFactory VIDEO_FIFTH = new CoreClassFactory(26);
    public static final CoreClassFactory VIDEO_SIXTH = new CoreClassFactory(27);
    public static final CoreClassFactory VIDEO_SEVENTH = new CoreClassFactory(28);
    public static final CoreClassFactory VIDEO_EIGHTH = new CoreClassFactory(29);
    /**
     * Fixed at construction, so an instance builds the same product on every call.
     */
    public final int kind;

    /**
     * Public, so kinds outside 0 to 29 can be created; those fall to the default branch and build
     * what kind 29 builds.
     */
    public CoreClassFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        switch (this.kind) {
            case 0:
                // The only kind that builds its product here instead of delegating, and it draws
                // nothing from diConstructor.
                return new HeaderUtils();
            case 1:
                return DiBrowserLayer.a(diConstructor);
            case 2:
                return DiDataCollectorLayer.g(diConstructor);
            case 3:
                // Kinds 2 and 3 use two different builders in the same data collector layer, g and
                // j.
                return DiDataCollectorLayer.j(diConstructor);
            case 4:
                return DiDns.c(diConstructor);
            case 5:
                // Kinds 5 through 11 all go to CoreModuleInterface, each through its own static
                // builder.
                return CoreModuleInterface.A(diConstructor);
            case 6:
                return CoreModuleInterface.O(diConstructor);
            case 7:
                return CoreModuleInterface.g(diConstructor);
            case 8:
                return CoreModuleInterface.v(diConstructor);
            case 9:
                return CoreModuleInterface.B(diConstructor);
            case 10:
                return CoreModuleInterface.m(diConstructor);
            case 11:
                return CoreModuleInterface.n(diConstructor);
            case 12:
                // The secondary location constant, kind 13, calls a, while the primary, kind 12,
                // calls b.
                return DiLocationAware.b(diConstructor);
            case 13:
                return DiLocationAware.a(diConstructor);
            case 14:
                return MvvmCommonInterface.h(diConstructor);
            // MVVM 14, viewability 15, UB 16, ad quality 17 and interstitial 18 each map to a
            // single builder in their own layer.
            case 15:
                return OMViewabilityPlugin.e(diConstructor);
            case 16:
                return UbCommonInterface.b(diConstructor);
            case 17:
                return DiAdQualityViolationReporterLayer.d(diConstructor);
            case 18:
                return InterstitialModuleInterface.e(diConstructor);
            case 19:
                // Kinds 19 to 21 share the rich media module, and kinds 22 to 29 share the video
                // module.
                return RichMediaLightModuleInterface.n(diConstructor);
            case 20:
                return RichMediaLightModuleInterface.q(diConstructor);
            case 21:
                return RichMediaLightModuleInterface.r(diConstructor);
            case 22:
                return VideoModuleInterface.r(diConstructor);
            case 23:
                return VideoModuleInterface.g(diConstructor);
            case 24:
                return VideoModuleInterface.G(diConstructor);
            case 25:
                return VideoModuleInterface.n(diConstructor);
            case 26:
                return VideoModuleInterface.R(diConstructor);
            case 27:
                return VideoModuleInterface.B(diConstructor);
            case 28:
                return VideoModuleInterface.T(diConstructor);
            // Kind 29 (VIDEO_EIGHTH) and any out-of-range kind end here.
            default:
                return VideoModuleInterface.k(diConstructor);
        }
    }
}
