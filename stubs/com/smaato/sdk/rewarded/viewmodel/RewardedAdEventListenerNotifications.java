// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.rewarded.viewmodel;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedRequestError;

public class RewardedAdEventListenerNotifications {
    public static void d(RewardedAdEventListenerNotifications notifications, Consumer<EventListener> action) {}
    public static void f(RewardedAdEventListenerNotifications notifications, EventListener listener, Throwable error) {}
    public static void h(EventListener listener, RewardedRequestError error) {}
    public static void j(RewardedAdEventListenerNotifications notifications, Throwable error, EventListener listener) {}
}
