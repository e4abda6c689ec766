/*
 * The operations a store backend provides: setup from init parameters, loading product details,
 * starting a purchase, and querying existing purchases, with results returned to listeners.
 */
package com.drarania.purchase;

import com.drarania.purchase.listener.ProductDataListener;
import com.drarania.purchase.listener.PurchaseDataListener;

import java.util.List;

/** A store's purchase backend (Google Play: GooglePurchaseProcessor). */
public interface IPurchaseProcessor {
    void init(PurchaseInitParameter purchaseInitParameter);

    /**
     * Each call loads products of one type; the results come back through the listener.
     */
    void addProducts(ProductData.ProductType productType, List<String> productIdList, ProductDataListener listener);

    void buy(PurchaseDispatcher.BuyParams buyParams);

    void queryAllPurchases(PurchaseDataListener purchaseDataListener);
}
