/*
 * Adapts Play Billing's acknowledge callback to the SDK's GoogleAcknowledgePurchaseListener. The
 * billing callback only posts a MultiTask to the main looper, and dispatchAcknowledgeResult holds
 * the mapping from the response code to onSuccess or onFail.
 */
package com.drarania.purchase.google.listener.proxy;

import android.os.Handler;
import android.os.Looper;

import app.task.MultiTask;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.drarania.purchase.google.GooglePurchaseError;
import com.drarania.purchase.google.listener.GoogleAcknowledgePurchaseListener;

/** Hands an acknowledge's outcome on, on the main thread. */
public final class GoogleAcknowledgePurchaseListenerProxy implements AcknowledgePurchaseResponseListener {
    private final GoogleAcknowledgePurchaseListener listener;

    public GoogleAcknowledgePurchaseListenerProxy(GoogleAcknowledgePurchaseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // The result is posted as a later main-thread message instead of being handled inline, and
        // each response gets a new Handler.
        new Handler(Looper.getMainLooper()).post(new MultiTask(this, billingResult));
    }

    public static void dispatchAcknowledgeResult(GoogleAcknowledgePurchaseListenerProxy proxy, BillingResult billingResult) {
        // Only OK counts as success; any other code becomes a PurchaseError. For example, 1 gives
        // USER_CANCELED, and a code not listed gives ERROR.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            proxy.listener.onSuccess();
        } else {
            proxy.listener.onFail(GooglePurchaseError.get(billingResult.getResponseCode()));
        }
    }
}
