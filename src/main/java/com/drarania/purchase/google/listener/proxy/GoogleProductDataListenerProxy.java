/*
 * Adapts Play Billing's product-details callback to the SDK's ProductDataListener. The callback
 * posts a DispatchTask to the main looper. notifyProductData then either reports the error code or
 * converts every ProductDetails through GoogleDataHelper and hands the list on.
 */
package com.drarania.purchase.google.listener.proxy;

import android.os.Handler;
import android.os.Looper;

import app.dispatch.DispatchTask;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.drarania.purchase.ProductData;
import com.drarania.purchase.google.GoogleDataHelper;
import com.drarania.purchase.google.GooglePurchaseError;
import com.drarania.purchase.listener.ProductDataListener;

import java.util.ArrayList;
import java.util.List;

/** Hands a product query's outcome on, as ProductData, on the main thread. */
public final class GoogleProductDataListenerProxy implements ProductDetailsResponseListener {
    private final ProductDataListener listener;

    public GoogleProductDataListenerProxy(ProductDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        new Handler(Looper.getMainLooper()).post(new DispatchTask(this, billingResult, productDetailsList));
    }

    /**
     * The list is typed List<?> so it can pass through the generic task; each element must be a
     * ProductDetails, or the cast throws.
     */
    public static void notifyProductData(GoogleProductDataListenerProxy proxy, BillingResult billingResult, List<?> productDetailsList) {
        // A failed query returns before the list is read, so on error the list is ignored.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            proxy.listener.onFail(GooglePurchaseError.get(billingResult.getResponseCode()));
            return;
        }
        // The output keeps the store's order. An empty result still reaches onSuccess, as an empty
        // list, and subscriptions come out with an empty price and zero micros.
        List<ProductData> products = new ArrayList<>();
        for (Object details : productDetailsList) {
            products.add(GoogleDataHelper.generate((ProductDetails) details));
        }
        proxy.listener.onSuccess(products);
    }
}
