// Stand-in for a class of the Chartboost SDK, closed and not to be had: called members only, plain bodies.
package com.chartboost.sdk.impl;

import com.chartboost.sdk.callbacks.StartCallback;

public class o2_2 {
    public static void a(o2_2 target, String appId, String appSignature, StartCallback callback) {}
}
