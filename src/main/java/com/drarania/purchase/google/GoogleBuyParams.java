/*
 * Pairs a launched product ID with a three-way outcome callback; each callback method here
 * forwards straight to the matching GoogleBuyCallback method.
 */
package com.drarania.purchase.google;

import com.drarania.purchase.PurchaseData;
import com.drarania.purchase.PurchaseError;

/** One launched billing flow: the product and where its outcome goes. */
final class GoogleBuyParams {
    /**
     * Unlike BuyCallback, this interface has a pending outcome, so a purchase still awaiting
     * payment can be told apart from a success or a failure.
     */
    interface GoogleBuyCallback {
        void onFail(PurchaseError error);

        void onPending(PurchaseData purchaseData);

        void onSuccess(PurchaseData purchaseData);
    }

    private final String productId;
    private final GoogleBuyCallback callback;

    /**
     * The callback is not null-checked; a null one fails only when an outcome is reported.
     */
    GoogleBuyParams(String productId, GoogleBuyCallback callback) {
        this.productId = productId;
        this.callback = callback;
    }

    String getProductId() {
        return productId;
    }

    void callbackSuccess(PurchaseData purchaseData) {
        callback.onSuccess(purchaseData);
    }

    void callbackPending(PurchaseData purchaseData) {
        callback.onPending(purchaseData);
    }

    void callbackFail(PurchaseError error) {
        callback.onFail(error);
    }
}
