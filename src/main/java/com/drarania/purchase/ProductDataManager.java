/*
 * A process-wide cache of loaded products, keyed by product id. It is backed by a
 * ConcurrentHashMap, so several threads can read and update it at once.
 */
package com.drarania.purchase;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The products loaded so far, by product id. */
public final class ProductDataManager {
    private static final ProductDataManager INSTANCE = new ProductDataManager();
    private final Map<String, ProductData> products = new ConcurrentHashMap<>();

    public static ProductDataManager get() {
        return INSTANCE;
    }

    public Map<String, ProductData> getAllProductData() {
        // Returns the live map rather than a copy, so callers see later updates and can change its
        // contents.
        return products;
    }

    public ProductData getProductData(String productId) {
        // A null id returns null here, because ConcurrentHashMap.get throws on a null key.
        return productId == null ? null : products.get(productId);
    }

    public void updateProduct(String productId, ProductData productData) {
        // A product with an id already present replaces the earlier one. ConcurrentHashMap throws
        // on a null id or null product.
        products.put(productId, productData);
    }
}
