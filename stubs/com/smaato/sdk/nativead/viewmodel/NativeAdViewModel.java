// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.nativead.viewmodel;

import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.nativead.NativeAdRenderer;
import java.lang.ref.WeakReference;

public class NativeAdViewModel {
    public final WeakReference<NativeAdRenderer> nativeAdRendererRef = new WeakReference<>(null);

    public static void g(NativeAdViewModel viewModel, Throwable error) {}
    public static void h(NativeAdViewModel viewModel, AdResponse response) {}

    public void launchPrivacyUrl() {}
}
