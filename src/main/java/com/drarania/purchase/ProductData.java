/*
 * An immutable value for one store product: its id, type, price text, price in micros with its
 * currency, and the store's raw object. The constructor sets every field, and the getters only
 * read them.
 */
package com.drarania.purchase;

/** A product as the store sells it; the source data is the store's own product object. */
public final class ProductData {
    public enum ProductType { ENTITLED, CONSUMABLE, SUBS }

    private final String productId;
    private final ProductType type;
    /**
     * Price text ready for display, kept apart from the numeric amount below.
     */
    private final String displayPrice;
    /**
     * Price in millionths of the currency unit: 1990000 is 1.99 in priceCurrencyCode.
     */
    private final long priceAmountMicros;
    private final String priceCurrencyCode;
    private final Object sourceData;

    public ProductData(String productId, ProductType type, String displayPrice, long priceAmountMicros,
                       String priceCurrencyCode, Object sourceData) {
        this.productId = productId;
        this.type = type;
        this.displayPrice = displayPrice;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
        this.sourceData = sourceData;
    }

    public String getProductId() {
        return productId;
    }

    public ProductType getType() {
        return type;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public Object getSourceData() {
        return sourceData;
    }

    @Override
    public String toString() {
        // Prints only the id, type and display price; the amounts and the source object are left
        // out.
        return productId + " " + type + " " + displayPrice;
    }
}
