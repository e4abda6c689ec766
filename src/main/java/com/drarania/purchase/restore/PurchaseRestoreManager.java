package com.drarania.purchase.restore;

import com.drarania.purchase.PurchaseData;
import com.drarania.purchase.PurchaseInitParameter;
import com.drarania.purchase.PurchaseLogUtil;

/**
 * Hears of each paid purchase the store holds (on every purchase query) and of each pending or
 * consumed one; the app restores through PurchaseManager.queryAllPurchases, so this logs them.
 */
public final class PurchaseRestoreManager {
    private static final String TAG = "Purchase_Restore";
    private static final PurchaseRestoreManager INSTANCE = new PurchaseRestoreManager();

    public static PurchaseRestoreManager get() {
        return INSTANCE;
    }

    public void restorePurchase(PurchaseData purchaseData) {
        PurchaseLogUtil.log(TAG, "restore " + purchaseData);
    }

    public void savePurchase(PurchaseData purchaseData, String purchaseType) {
        PurchaseLogUtil.log(TAG, purchaseType + " " + purchaseData);
    }

    /** A paid purchase the store holds, handed on off the caller's thread (MultiTask case 23). */
    public static void handlePurchaseData(PurchaseRestoreManager manager, PurchaseData purchaseData) {
        manager.restorePurchase(purchaseData);
    }

    /** The SDK's start (MultiTask case 24). */
    public static void applyInitParameter(PurchaseRestoreManager manager, PurchaseInitParameter parameter) {
        PurchaseLogUtil.log(TAG, "init");
    }
}
