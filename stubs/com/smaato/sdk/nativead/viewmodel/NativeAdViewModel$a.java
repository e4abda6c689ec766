// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.nativead.viewmodel;

public class NativeAdViewModel$a {
    public final NativeAdViewModel this$0;

    public NativeAdViewModel$a(NativeAdViewModel viewModel) {
        this$0 = viewModel;
    }
}
