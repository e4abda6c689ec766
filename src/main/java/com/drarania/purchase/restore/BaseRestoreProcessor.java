package com.drarania.purchase.restore;

import com.drarania.purchase.PurchaseData;

/** Hands each purchase a restore finds to the restore manager. */
public class BaseRestoreProcessor {
    /** MultiTask case 22. */
    public static void handlePurchaseData(BaseRestoreProcessor processor, PurchaseData purchaseData) {
        PurchaseRestoreManager.get().restorePurchase(purchaseData);
    }
}
