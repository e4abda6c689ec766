package com.drarania.purchase;

/** Hears of every paid purchase, after the buyer's own callback; the app adds no listener, so it logs. */
public final class PurchaseCallbackManager {
    private static final PurchaseCallbackManager INSTANCE = new PurchaseCallbackManager();

    public static PurchaseCallbackManager get() {
        return INSTANCE;
    }

    public void onSuccess(PurchaseData purchaseData) {
        PurchaseLogUtil.log("Purchase_Callback", "purchased " + purchaseData);
    }
}
