package com.smaato.sdk.interstitial.viewmodel;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialRequestError;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): interstitial listener notifications; no interstitial loads, so there is no one to tell. */
public class EventListenerNotifications {
    public static void h(EventListenerNotifications notifications, Consumer<EventListener> action) {
    }

    public static void l(EventListenerNotifications notifications, InterstitialRequestError error) {
    }

    public static void e(EventListenerNotifications notifications, EventListener listener, Throwable reason) {
    }
}
