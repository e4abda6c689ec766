// Stand-in for a class of the MobileFuse SDK, closed and not to be had: called members only, plain bodies.
package com.mobilefuse.sdk;

import com.mobilefuse.sdk.exception.Either;

public class MobileFuseImpl {
    public static void a(MobileFuseImpl impl, Either result) {}
}
