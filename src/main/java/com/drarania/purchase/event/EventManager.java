package com.drarania.purchase.event;

import com.drarania.purchase.PurchaseInitParameter;
import com.drarania.purchase.PurchaseLogUtil;
import com.drarania.purchase.google.GoogleEventBuilder;

/** The purchase events (one a buy: product, price, status, order); the SDK logs them. */
public final class EventManager {
    private static final EventManager INSTANCE = new EventManager();

    public static EventManager get() {
        return INSTANCE;
    }

    public void sendEvent(GoogleEventBuilder eventBuilder) {
        PurchaseLogUtil.log("Purchase_Event", eventBuilder.toString());
    }

    /** The event, sent off the caller's thread (MultiTask case 17). */
    public static void sendEvent(EventManager manager, BaseEventBuilder eventBuilder) {
        manager.sendEvent((GoogleEventBuilder) eventBuilder);
    }

    /** The SDK's start, seen by its events (MultiTask case 18). */
    public static void applyInitParameter(EventManager manager, PurchaseInitParameter parameter) {
        PurchaseLogUtil.log("Purchase_Event", "init");
    }
}
