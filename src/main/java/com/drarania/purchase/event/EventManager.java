package com.drarania.purchase.event;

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
}
