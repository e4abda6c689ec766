// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.interstitial.view;

import android.content.Context;
import android.view.View;
import com.smaato.sdk.core.api.ImpressionCountingType;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmBaseDelegate;
import com.smaato.sdk.interstitial.viewmodel.InterstitialAdBaseViewModel;

public class InterstitialAdBaseDelegate {
    public Object richMediaAdContentViewCreator;
    public InterstitialCsmBaseDelegate csmDelegate;
    public InterstitialAdBaseViewModel interstitialAdBaseViewModel;

    public static void e(Consumer consumer) {}
    public static void f(InterstitialAdBaseDelegate delegate) {}
    public static void g(Consumer consumer) {}
    public static void h(InterstitialAdBaseDelegate delegate) {}
    public static void i(Consumer consumer) {}
    public static void k(Consumer consumer) {}
    public static void l(Consumer consumer) {}

    public void createCsmImageAdContentView(View view, ImpressionCountingType type) {}

    public void createVideoAdContentView(Object content, boolean skippable, boolean clickable, ImpressionCountingType type, Runnable onCreated) {}

    public void createRichMediaAdContentView(Object creator, Context context, String html, int width, int height, boolean fullScreen, ImpressionCountingType type) {}

    public boolean videoIsSkippable() {
        return true;
    }

    public boolean videoIsClickable() {
        return true;
    }

    public void onActivityFinishing() {}
}
