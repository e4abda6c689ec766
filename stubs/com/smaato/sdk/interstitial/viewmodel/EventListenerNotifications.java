// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.interstitial.viewmodel;

import com.smaato.sdk.interstitial.EventListener;

public class EventListenerNotifications {
    public static void n(EventListenerNotifications notifications, String first, String second, EventListener listener) {}
}
