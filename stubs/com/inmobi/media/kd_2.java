// Stand-in for a class of the InMobi SDK, closed and not to be had: called members only, plain bodies.
package com.inmobi.media;

import com.inmobi.commons.core.configs.AdConfig;

public class kd_2 {
    public static void b(e_2 target, AdConfig config, ld_2 listener, d5_2 request) {}
}
