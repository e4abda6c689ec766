package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/**
 * Stand-in for Google Play Billing's BillingClient: Play's billing service can't be had. It answers
 * unpaid: it sells the packs of the stand-in data set that have a product id (stubs/standin/data/
 * content.json, at their price in USD), the account holds no purchases, and a purchase flow ends
 * without payment (USER_CANCELED). Only a test's own call ({@link #setPurchase}) gives the account
 * a purchase: queries then report it, the next flow for its product ends with it, and a flow for it
 * once acknowledged ends ITEM_ALREADY_OWNED. Listeners are called at once, on the caller's thread.
 */
public class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    /** The account's purchases by product id; a new client (a new app start) begins with none. */
    private static final Map<String, Purchase> purchases = new HashMap<>();
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: the account gets this purchase. */
    public static void setPurchase(Purchase purchase) {
        purchases.put(purchase.getProducts().get(0), purchase);
    }

    public static Builder newBuilder(Context context) {
        purchases.clear();
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        Map<String, ProductDetails> catalogue = catalogue();
        for (QueryProductDetailsParams.Product product : params.products) {
            ProductDetails details = catalogue.get(product.productId);
            if (details != null && details.getProductType().equals(product.productType)) {
                found.add(details);
            }
        }
        responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> found = new ArrayList<>();
        if (ProductType.INAPP.equals(params.productType)) {
            found.addAll(purchases.values());
        }
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), found);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase = purchases.get(params.productDetailsParamsList.get(0).productDetails.getProductId());
        if (purchase != null && purchase.isAcknowledged()) {
            return new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED, "Item already owned");
        }
        if (purchase != null) {
            List<Purchase> paid = new ArrayList<>();
            paid.add(purchase);
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), paid);
        } else {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "Not paid"), null);
        }
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        purchases.values().removeIf(p -> p.getPurchaseToken().equals(params.purchaseToken));
        responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK, ""), params.purchaseToken);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase purchase : purchases.values()) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
            }
        }
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK, ""));
    }

    /** The packs of the stand-in data set that have a product id, sold as one-time products. */
    private static Map<String, ProductDetails> catalogue() {
        Map<String, ProductDetails> catalogue = new HashMap<>();
        try {
            JsonObject data = JsonParser.parseString(new String(StandInServer.readData("content.json"),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement e : data.getAsJsonArray("collections")) {
                JsonObject pack = e.getAsJsonObject();
                String productId = pack.get("product_id").getAsString();
                if (!productId.isEmpty()) {
                    catalogue.put(productId, new ProductDetails(productId, ProductType.INAPP,
                            Math.round(pack.get("price").getAsDouble() * 1_000_000), "USD"));
                }
            }
        } catch (IOException e) {
            // no data set here: nothing is sold
        }
        return catalogue;
    }
}
