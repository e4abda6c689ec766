// Stand-in for a class of the Chartboost SDK, closed and not to be had: called members only, plain bodies.
package com.chartboost.sdk.impl;

import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;

public class c_2 {
    public static void a(AdCallback a0, Ad a1, String a2) {}
}
