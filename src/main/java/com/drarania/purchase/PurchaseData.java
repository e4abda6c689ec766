/*
 * An immutable record of one purchase as the store reports it: product id, purchase token, order
 * id, purchase time and the store's raw object. The constructor sets all of them, and the getters
 * expose them.
 */
package com.drarania.purchase;

/** A purchase as the store reports it; the source data is the store's own purchase object. */
public final class PurchaseData {
    private final String productId;
    private final String token;
    private final String orderId;
    /**
     * Kept as the store gives it; no unit conversion happens here.
     */
    private final long purchaseTime;
    private final Object sourceData;

    public PurchaseData(String productId, String token, String orderId, long purchaseTime, Object sourceData) {
        this.productId = productId;
        this.token = token;
        this.orderId = orderId;
        this.purchaseTime = purchaseTime;
        this.sourceData = sourceData;
    }

    public String getProductId() {
        return productId;
    }

    public String getToken() {
        return token;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public Object getSourceData() {
        return sourceData;
    }

    @Override
    public String toString() {
        // Leaves out the token and the source object, so logging a purchase, as
        // PurchaseCallbackManager does, shows only the product and order.
        return productId + " order " + orderId;
    }
}
