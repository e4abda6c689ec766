/*
 * Implements the purchase callback interface with a constructor that ignores its marker argument.
 */
package com.drarania.grt.bridge;

import com.drarania.purchase.amazon.AmazonPurchaseCallbackManager;

public final class PurchaseCallbackBridge implements AmazonPurchaseCallbackManager.PurchaseCallback {
    public PurchaseCallbackBridge(GRTFinder.Marker marker) {
    }
}
