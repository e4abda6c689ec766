// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.iahb;

import java.util.concurrent.atomic.AtomicReference;

public class SmaatoSdkInAppBidding {
    public static void a(AtomicReference reference, String token) {}
    public static void b(AtomicReference reference, InAppBiddingException error) {}
}
