// Stand-in for a class of the InMobi SDK, closed and not to be had: called members only, plain bodies.
package com.inmobi.media;

import org.json.JSONObject;

public class yc_2 {
    public static void b(com.inmobi.unifiedId.InMobiUnifiedIdInterface a0, JSONObject a1, Error a2) {}
}
