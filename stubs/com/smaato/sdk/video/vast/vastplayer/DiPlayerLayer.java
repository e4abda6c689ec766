// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.video.vast.vastplayer;

import com.smaato.sdk.core.di.DiRegistry;

public class DiPlayerLayer {
    public static void e(DiRegistry registry) {}
    public static void g(DiRegistry registry) {}
    public static void s(DiRegistry registry) {}
    public static void w(DiRegistry registry) {}
    public static void y(DiRegistry registry) {}
}
