// Stand-in for a class of the InMobi SDK, closed and not to be had: called members only, plain bodies.
package com.inmobi.media;

public class l0_2$c {
    public static void a(l0_2 a0, byte a1) {}
}
