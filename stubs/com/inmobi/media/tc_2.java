// Stand-in for a class of the InMobi SDK, closed and not to be had: called members only, plain bodies.
package com.inmobi.media;

public class tc_2 {
    public static void a(tc_2 a0, Object a1) {}
}
