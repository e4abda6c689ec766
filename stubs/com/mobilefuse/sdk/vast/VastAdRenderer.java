// Stand-in for a class of the MobileFuse SDK, closed and not to be had: called members only, plain bodies.
package com.mobilefuse.sdk.vast;

import java.util.List;

public class VastAdRenderer {
    public static void f(VastAdRenderer a0, List a1) {}
}
