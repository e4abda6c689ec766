// Stand-in for a class of the InMobi SDK, closed and not to be had: called members only, plain bodies.
package com.inmobi.media;

import org.json.JSONObject;

public class ab_2 {
    public static void a(ab_2 a0, u6_2 a1, JSONObject a2) {}
    public static void c(ab_2 a0) {}
}
