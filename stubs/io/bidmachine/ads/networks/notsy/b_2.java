package io.bidmachine.ads.networks.notsy;

import android.content.Context;

/** Stand-in for the BidMachine SDK (a closed ad SDK that can't be had): a network's init task. */
public class b_2 {
    public static void b(b_2 network, Context context, a_2 config) {
    }
}
