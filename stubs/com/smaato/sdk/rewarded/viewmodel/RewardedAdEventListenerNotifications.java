package com.smaato.sdk.rewarded.viewmodel;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedRequestError;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): rewarded listener notifications; no rewarded ad loads. */
public class RewardedAdEventListenerNotifications {
    public static void h(EventListener listener, RewardedRequestError error) {
    }

    public static void d(RewardedAdEventListenerNotifications notifications, Consumer<EventListener> action) {
    }

    public static void f(RewardedAdEventListenerNotifications notifications, EventListener listener, Throwable reason) {
    }
}
