package com.minovex.adsdk.common;

/**
 * Banner size choices passed to Adapter.loadBannerAd.
 */
public enum BannerHeight {
    HEIGHT_SMALL(50), HEIGHT_SMALL_60(60), HEIGHT_MEDIUM(90), HEIGHT_LARGE(250);

    BannerHeight(int i) {
    }
}
