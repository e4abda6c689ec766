package com.drarania.purchase.listener;

import com.drarania.purchase.PurchaseError;

/** The outcome of init: connected to the store with the known products loaded, or not. */
public interface ConnectedCallback {
    void onSuccess();

    void onFail(PurchaseError error);
}
