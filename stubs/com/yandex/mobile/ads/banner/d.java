// Stand-in for a class of the Yandex Mobile Ads SDK, closed and not to be had: called members only, plain bodies.
package com.yandex.mobile.ads.banner;

public class d {
    public static void e(d banner) {}
}
