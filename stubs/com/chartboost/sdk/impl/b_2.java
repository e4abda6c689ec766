// Stand-in for a class of the Chartboost SDK, closed and not to be had: called members only, plain bodies.
package com.chartboost.sdk.impl;

import callback.AdRequestCallback;
import com.chartboost.sdk.ads.Ad;

public class b_2 {
    public static void a(Ad ad, b_2 loader, String location, AdRequestCallback callback) {}
}
