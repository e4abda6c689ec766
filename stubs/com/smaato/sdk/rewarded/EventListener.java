package com.smaato.sdk.rewarded;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): the rewarded ad listener. */
public interface EventListener {
}
