package com.smaato.sdk.rewarded;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): a rewarded request error. */
public class RewardedRequestError {
}
