// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.rewarded.viewmodel;

import com.smaato.sdk.rewarded.view.RewardedAdDelegate;

public class RewardedAdViewModel {
    public RewardedAdDelegate rewardedAdDelegate;
}
