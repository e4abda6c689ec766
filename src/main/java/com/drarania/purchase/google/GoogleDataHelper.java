/*
 * Converts Play Billing objects into the SDK's ProductData and PurchaseData. Purchases map field
 * by field; for one-time products, the consumable list in PurchaseManager's init parameter decides
 * the type.
 */
package com.drarania.purchase.google;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.drarania.purchase.ProductData;
import com.drarania.purchase.PurchaseData;
import com.drarania.purchase.PurchaseInitParameter;
import com.drarania.purchase.PurchaseManager;

import java.util.List;

/** Play Billing's products and purchases as the SDK's ProductData and PurchaseData. */
public final class GoogleDataHelper {
    /**
     * Only the first product ID is kept, so a purchase of several products is recorded under the
     * first one; the raw Purchase is kept as well.
     */
    public static PurchaseData generate(Purchase purchase) {
        return new PurchaseData(purchase.getProducts().get(0), purchase.getPurchaseToken(), purchase.getOrderId(),
                purchase.getPurchaseTime(), purchase);
    }

    /** A one-time product is consumable when init listed it so, else entitled. */
    public static ProductData generate(ProductDetails details) {
        if (BillingClient.ProductType.SUBS.equals(details.getProductType())) {
            // Subscriptions get no price here: empty strings and zero micros, with the raw details
            // still attached.
            return new ProductData(details.getProductId(), ProductData.ProductType.SUBS, "", 0, "", details);
        }
        PurchaseInitParameter parameter = PurchaseManager.getInitParameter();
        // Before init, or with no consumable list, every one-time product is ENTITLED. With
        // consumables ["coins"], "coins" becomes CONSUMABLE and "no_ads" becomes ENTITLED.
        List<String> consumables = parameter == null ? null : parameter.getConsumableProductList();
        ProductDetails.OneTimePurchaseOfferDetails offer = details.getOneTimePurchaseOfferDetails();
        return new ProductData(details.getProductId(),
                consumables != null && consumables.contains(details.getProductId())
                        ? ProductData.ProductType.CONSUMABLE : ProductData.ProductType.ENTITLED,
                offer.getFormattedPrice(), offer.getPriceAmountMicros(), offer.getPriceCurrencyCode(), details);
    }
}
