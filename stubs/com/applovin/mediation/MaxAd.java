package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's MaxAd (the ad that the MAX SDK, which can't be had, hands to its
 * listeners): the placeholder ad's unit, network, placement and the revenue of one impression.
 */
public class MaxAd {
    /** Revenue in USD of one impression of the placeholder ad. */
    public static final double REVENUE = 0.0015;

    private final String adUnitId;

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public double getRevenue() {
        return REVENUE;
    }

    public String getRevenuePrecision() {
        return "exact";
    }

    public String getNetworkName() {
        return "AppLovin";
    }

    public String getNetworkPlacement() {
        return adUnitId + "_placeholder";
    }

    public String getCreativeId() {
        return "placeholder";
    }
}
