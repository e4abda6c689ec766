// Stand-in for a class of the Chartboost SDK, closed and not to be had: called members only, plain bodies.
package com.chartboost.sdk.impl;

import android.content.Context;

public class f2_2 {
    public static class a {
        public static void a(a target, Context context, q5_2 options, String appId) {}
    }
}
