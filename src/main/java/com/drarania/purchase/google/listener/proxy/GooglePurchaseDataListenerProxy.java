/*
 * Adapts Play Billing's purchase-query callback to PurchaseDataListener. The callback posts a
 * DispatchTask to the main looper. notifyPurchaseData then reports a non-OK code as a
 * PurchaseError, or converts each Purchase through GoogleDataHelper before calling onSuccess.
 */
package com.drarania.purchase.google.listener.proxy;

import android.os.Handler;
import android.os.Looper;

import app.dispatch.DispatchTask;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.drarania.purchase.PurchaseData;
import com.drarania.purchase.google.GoogleDataHelper;
import com.drarania.purchase.google.GooglePurchaseError;
import com.drarania.purchase.listener.PurchaseDataListener;

import java.util.ArrayList;
import java.util.List;

/** Hands a purchase query's outcome on, as PurchaseData, on the main thread. */
public final class GooglePurchaseDataListenerProxy implements PurchasesResponseListener {
    private final PurchaseDataListener listener;

    public GooglePurchaseDataListenerProxy(PurchaseDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        new Handler(Looper.getMainLooper()).post(new DispatchTask(this, billingResult, purchases));
    }

    public static void notifyPurchaseData(GooglePurchaseDataListenerProxy proxy, BillingResult billingResult, List<?> purchases) {
        // On failure the purchases list is never read.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            proxy.listener.onFail(GooglePurchaseError.get(billingResult.getResponseCode()));
            return;
        }
        // Each PurchaseData keeps only the purchase's first product ID, plus its token, order ID,
        // time and the raw Purchase. An empty answer from the store gives onSuccess with an empty
        // list, not a failure.
        List<PurchaseData> data = new ArrayList<>();
        for (Object purchase : purchases) {
            data.add(GoogleDataHelper.generate((Purchase) purchase));
        }
        proxy.listener.onSuccess(data);
    }
}
