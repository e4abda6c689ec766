package io.bidmachine.ads.networks.notsy;

import io.bidmachine.AdsFormat;

/** Stand-in for the BidMachine SDK (a closed ad SDK that can't be had): a network's ad loader and its params. */
public class s_2 {
    public static class b_2 {
    }

    public static class c_2 {
        public static void a(c_2 loader, b_2 params, AdsFormat format) {
        }
    }
}
