/*
 * Reports how one buy ended: the purchase on success, or a PurchaseError otherwise.
 */
package com.drarania.purchase.listener;

import com.drarania.purchase.PurchaseData;
import com.drarania.purchase.PurchaseError;

/** The outcome of one buy. */
public interface BuyCallback {
    void onSuccess(PurchaseData purchaseData);

    void onFail(PurchaseError purchaseError);
}
