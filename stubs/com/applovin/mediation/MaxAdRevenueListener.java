package com.applovin.mediation;

/** Stand-in for AppLovin MAX's MaxAdRevenueListener: one call per paid impression. */
public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
