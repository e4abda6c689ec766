// Stand-in for a class of the BidMachine SDK, closed and not to be had: called members only, plain bodies.
package io.bidmachine.ads.networks.notsy;

import io.bidmachine.AdsFormat;

public class s_2 {
    public static class b_2 {
    }

    public static class c_2 {
        public static void a(c_2 target, b_2 params, AdsFormat format) {}
    }
}
