// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.interstitial.viewmodel;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialRequestError;

public class EventListenerNotifications {
    public static void e(EventListenerNotifications notifications, EventListener listener, Throwable error) {}
    public static void h(EventListenerNotifications notifications, Consumer<EventListener> action) {}
    public static void l(EventListenerNotifications notifications, InterstitialRequestError error) {}
    public static void n(EventListenerNotifications notifications, String first, String second, EventListener listener) {}
}
