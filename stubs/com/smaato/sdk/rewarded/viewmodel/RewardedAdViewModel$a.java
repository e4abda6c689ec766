// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.rewarded.viewmodel;

public class RewardedAdViewModel$a {
    public final RewardedAdViewModel this$0;

    public RewardedAdViewModel$a(RewardedAdViewModel viewModel) {
        this$0 = viewModel;
    }
}
