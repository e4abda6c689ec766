package com.drarania.purchase.google.listener;

import com.drarania.purchase.PurchaseError;

/** The outcome of consuming a purchase: its token on success. */
public interface GoogleConsumePurchaseListener {
    void onSuccess(String purchaseToken);

    void onFail(PurchaseError error);
}
