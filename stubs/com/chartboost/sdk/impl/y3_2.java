// Stand-in for a class of the Chartboost SDK, closed and not to be had: called members only, plain bodies.
package com.chartboost.sdk.impl;

public class y3_2 {
    public static void a(y3_2 a0, n9_2 a1, o9 a2) {}
}
