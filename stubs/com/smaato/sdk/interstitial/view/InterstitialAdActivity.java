// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.interstitial.view;

import android.widget.ImageButton;
import com.smaato.sdk.core.mvvm.view.ViewDelegateStorage;

public class InterstitialAdActivity {
    public ImageButton closeButton;

    public static void a(InterstitialAdActivity activity, Boolean value) {}
    public static void c(InterstitialAdActivity activity, Boolean value) {}
    public static void d(InterstitialAdActivity activity, ViewDelegateStorage storage) {}
}
