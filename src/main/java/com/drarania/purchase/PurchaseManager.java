package com.drarania.purchase;

import com.drarania.purchase.google.GooglePurchaseProcessor;
import com.drarania.purchase.listener.ProductDataListener;
import com.drarania.purchase.listener.PurchaseDataListener;

import java.util.List;

/**
 * The purchase SDK's entry: init once at app start, then buy, look up and add products, and query
 * the purchases the store holds, all through the Google Play processor.
 */
public final class PurchaseManager {
    private static IPurchaseProcessor processor;
    private static PurchaseInitParameter initParameter;

    private PurchaseManager() {}

    public static void init(PurchaseInitParameter parameter) {
        initParameter = parameter;
        processor = new GooglePurchaseProcessor();
        processor.init(parameter);
    }

    public static PurchaseInitParameter getInitParameter() {
        return initParameter;
    }

    public static void buy(PurchaseDispatcher.BuyParams buyParams) {
        processor.buy(buyParams);
    }

    /** The product's data once a query has loaded it, else null. */
    public static ProductData getProductData(String productId) {
        return ProductDataManager.get().getProductData(productId);
    }

    public static void addProducts(ProductData.ProductType productType, List<String> productIdList, ProductDataListener listener) {
        processor.addProducts(productType, productIdList, listener);
    }

    public static void queryAllPurchases(PurchaseDataListener listener) {
        processor.queryAllPurchases(listener);
    }
}
