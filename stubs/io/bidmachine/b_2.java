// Stand-in for a class of the BidMachine SDK, closed and not to be had: called members only, plain bodies.
package io.bidmachine;

import io.bidmachine.utils.BMError;

public class b_2 {
    public static class c_2 {
        public static void b(BMError error, AdProcessCallback callback) {}
    }

    public static void a(b_2 target) {}
}
