package com.drarania.purchase.google.listener;

import com.drarania.purchase.PurchaseError;

/** The outcome of acknowledging a purchase. */
public interface GoogleAcknowledgePurchaseListener {
    void onSuccess();

    void onFail(PurchaseError error);
}
