// Stand-in for a class of the InMobi SDK, closed and not to be had: called members only, plain bodies.
package com.inmobi.media;

public class z7_2 {
    public static void a(z7_2 a0, qd_2 a1) {}
}
