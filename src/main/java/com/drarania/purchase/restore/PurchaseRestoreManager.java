package com.drarania.purchase.restore;

import com.drarania.purchase.PurchaseData;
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
}
