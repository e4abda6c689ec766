package com.drarania.purchase.amazon;

/** The purchase SDK's Amazon side, as far as the GRT bridge names it: its purchase callback. */
public class AmazonPurchaseCallbackManager {
    public interface PurchaseCallback {
    }
}
