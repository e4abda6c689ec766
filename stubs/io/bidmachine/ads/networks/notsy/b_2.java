// Stand-in for a class of the BidMachine SDK, closed and not to be had: called members only, plain bodies.
package io.bidmachine.ads.networks.notsy;

import android.content.Context;

public class b_2 {
    public static void a(b_2 target) {}
    public static void b(b_2 target, Context context, a_2 listener) {}
}
