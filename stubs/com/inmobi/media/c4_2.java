// Stand-in for a class of the InMobi SDK, closed and not to be had: called members only, plain bodies.
package com.inmobi.media;

public class c4_2 {
    public static void a(c4_2 a0, vc_2 a1, boolean a2) {}
}
