/*
 * Wraps the SDK's own PurchasesUpdatedListener so that a billing flow's outcome reaches it on the
 * main thread. The billing callback posts a DispatchTask, and notifyPurchasesUpdated passes the
 * result and the list on unchanged.
 */
package com.drarania.purchase.google.listener.proxy;

import android.os.Handler;
import android.os.Looper;

import app.dispatch.DispatchTask;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/** Hands a billing flow's outcome on to the SDK's client on the main thread. */
public final class GooglePurchasesUpdatedListenerProxy implements PurchasesUpdatedListener {
    private final PurchasesUpdatedListener listener;

    public GooglePurchasesUpdatedListenerProxy(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        new Handler(Looper.getMainLooper()).post(new DispatchTask(this, billingResult, purchases));
    }

    /**
     * The unchecked cast restores List<Purchase> after the generic task without checking the
     * elements, and whatever list arrived, null included, is handed on.
     */
    @SuppressWarnings("unchecked")
    public static void notifyPurchasesUpdated(GooglePurchasesUpdatedListenerProxy proxy, BillingResult billingResult, List<?> purchases) {
        proxy.listener.onPurchasesUpdated(billingResult, (List<Purchase>) purchases);
    }
}
