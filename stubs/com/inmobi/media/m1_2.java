// Stand-in for a class of the InMobi SDK, closed and not to be had: called members only, plain bodies.
package com.inmobi.media;

public class m1_2 {
    public static void a(m1_2 a0, cb_2 a1, int a2) {}
    public static void e(m1_2 a0) {}
    public static void c(m1_2 a0) {}
    public static void g(m1_2 a0) {}
    public static void f(m1_2 a0) {}
    public static void d(m1_2 a0) {}
}
