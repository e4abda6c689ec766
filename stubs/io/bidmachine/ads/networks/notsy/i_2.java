// Stand-in for a class of the BidMachine SDK, closed and not to be had: called members only, plain bodies.
package io.bidmachine.ads.networks.notsy;

import android.app.Activity;

public class i_2 {
    public static void c(i_2 target, Activity activity, j_2 listener) {}
}
