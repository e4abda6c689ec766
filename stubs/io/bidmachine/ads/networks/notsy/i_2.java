package io.bidmachine.ads.networks.notsy;

import android.app.Activity;

/** Stand-in for the BidMachine SDK (a closed ad SDK that can't be had): an ad's show task; no ad loads. */
public class i_2 {
    public static void c(i_2 ad, Activity activity, j_2 listener) {
    }
}
