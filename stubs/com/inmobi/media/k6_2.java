// Stand-in for a class of the InMobi SDK, closed and not to be had: called members only, plain bodies.
package com.inmobi.media;

public class k6_2 {
    public static void b(k6_2 a0) {}
    public static void a(k6_2 a0) {}
    public static void c(k6_2 a0) {}
    public static void a(k6_2 a0, b2 a1) {}
}
