package com.applovin.mediation;

/** Stand-in for AppLovin MAX's MaxReward: the reward a rewarded ad grants. */
public class MaxReward {
    public String getLabel() {
        return "reward";
    }

    public int getAmount() {
        return 1;
    }
}
