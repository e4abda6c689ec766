// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.richmedia.mraid.interactor;

import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAppOrientation;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidLocationProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;
import com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType;

public class MraidInteractor {
    public interface Callback {
        void processLoadCompleted();

        void processCollapse();

        void processHide();

        void processVisibilityParamsCheck();

        void processRestoreOriginalOrientation();
    }

    public static void a(PlacementType type, Callback callback) {}
    public static void b(Boolean value, Callback callback) {}
    public static void c(MraidAppOrientation orientation, Callback callback) {}
    public static void f(MraidOrientationProperties properties, Callback callback) {}
    public static void h(String value, Callback callback) {}
    public static void o(Callback callback) {}
    public static void r(Callback callback) {}
    public static void w(MraidExposureProperties properties, Callback callback) {}
    public static void z(MraidStateMachineFactory.State state, Callback callback) {}
    public static void D(MraidLocationProperties properties, Callback callback) {}
    public static void E(MraidAudioVolumeLevel level, Callback callback) {}
    public static void H(Callback callback) {}
}
