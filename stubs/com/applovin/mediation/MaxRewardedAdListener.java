package com.applovin.mediation;

/** Stand-in for AppLovin MAX's MaxRewardedAdListener (SDK 11 shape). */
public interface MaxRewardedAdListener extends MaxAdListener {
    void onRewardedVideoStarted(MaxAd ad);

    void onRewardedVideoCompleted(MaxAd ad);

    void onUserRewarded(MaxAd ad, MaxReward reward);
}
