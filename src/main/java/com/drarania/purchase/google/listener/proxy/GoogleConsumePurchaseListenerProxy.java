/*
 * Adapts Play Billing's consume callback to GoogleConsumePurchaseListener. The billing callback
 * posts a DispatchTask holding the result and the token to the main looper, and
 * notifyConsumeResult maps the response code onto the listener.
 */
package com.drarania.purchase.google.listener.proxy;

import android.os.Handler;
import android.os.Looper;

import app.dispatch.DispatchTask;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.drarania.purchase.google.GooglePurchaseError;
import com.drarania.purchase.google.listener.GoogleConsumePurchaseListener;

/** Hands a consume's outcome on, on the main thread. */
public final class GoogleConsumePurchaseListenerProxy implements ConsumeResponseListener {
    private final GoogleConsumePurchaseListener listener;

    public GoogleConsumePurchaseListenerProxy(GoogleConsumePurchaseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        // The token travels with the result because the success path hands it on.
        new Handler(Looper.getMainLooper()).post(new DispatchTask(this, billingResult, purchaseToken));
    }

    public static void notifyConsumeResult(GoogleConsumePurchaseListenerProxy proxy, BillingResult billingResult, String purchaseToken) {
        // Only OK passes the token to onSuccess; otherwise the token is dropped and the code
        // becomes a PurchaseError. For example, 8 gives ITEM_NOT_OWNED.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            proxy.listener.onSuccess(purchaseToken);
        } else {
            proxy.listener.onFail(GooglePurchaseError.get(billingResult.getResponseCode()));
        }
    }
}
