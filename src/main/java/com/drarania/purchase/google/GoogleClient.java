/*
 * Wraps the Play Billing client: init builds the client and connects, and the setup result drives
 * callbacks that fire at most once, plus reconnects with exponential backoff. Product lookups are
 * answered from ProductDataManager's cache when every requested ID is there; otherwise the store
 * is queried and the cache is refilled. A purchase starts in buy, which pushes a GoogleBuyParams
 * onto a stack. onPurchasesUpdated later reads the top entry to find the product, and
 * handlePurchase or callbackFail pops it to deliver the outcome. Completed purchases, new or found
 * by queryPurchases, are consumed when cached as consumable and acknowledged otherwise, and token
 * sets stop duplicate requests while one is in flight.
 */
package com.drarania.purchase.google;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.drarania.purchase.ProductData;
import com.drarania.purchase.ProductDataManager;
import com.drarania.purchase.PurchaseCallbackManager;
import com.drarania.purchase.PurchaseData;
import com.drarania.purchase.PurchaseError;
import com.drarania.purchase.PurchaseInitParameter;
import com.drarania.purchase.PurchaseLogUtil;
import com.drarania.purchase.google.listener.GoogleAcknowledgePurchaseListener;
import com.drarania.purchase.google.listener.GoogleConsumePurchaseListener;
import com.drarania.purchase.google.listener.proxy.GoogleAcknowledgePurchaseListenerProxy;
import com.drarania.purchase.google.listener.proxy.GoogleBillingClientStateListenerProxy;
import com.drarania.purchase.google.listener.proxy.GoogleConsumePurchaseListenerProxy;
import com.drarania.purchase.google.listener.proxy.GoogleProductDataListenerProxy;
import com.drarania.purchase.google.listener.proxy.GooglePurchaseDataListenerProxy;
import com.drarania.purchase.google.listener.proxy.GooglePurchasesUpdatedListenerProxy;
import com.drarania.purchase.listener.ConnectedCallback;
import com.drarania.purchase.listener.ProductDataListener;
import com.drarania.purchase.listener.PurchaseDataListener;
import com.drarania.purchase.restore.PurchaseRestoreManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

/**
 * Implements both billing listener interfaces, but the BillingClient is given proxy wrappers built
 * around this instance, so the callbacks below arrive through GooglePurchasesUpdatedListenerProxy
 * and GoogleBillingClientStateListenerProxy.
 */
class GoogleClient implements BillingClientStateListener, PurchasesUpdatedListener {

    private static final String TAG = "Purchase_GoogleClient";

    /**
     * Null until init runs; buy calls it without any connection check, so init must come first.
     */
    private BillingClient mBillingClient;

    private ConnectedCallback mConnectedCallback;

    /**
     * Guards notifyInitSuccess so ConnectedCallback.onSuccess fires at most once, even across
     * reconnects.
     */
    private volatile boolean isInitSuccess;

    /**
     * Kept apart from isInitSuccess, so a failed first setup followed by a successful retry
     * reports onFail and then onSuccess.
     */
    private volatile boolean isInitFail;

    /**
     * Last setup response code; it starts at -1000, which is not OK, so queryProduct and
     * queryPurchases report SERVICE_UNAVAILABLE until onBillingSetupFinished stores OK.
     */
    private int mBillingConnectionCode = -1000;

    /**
     * Holds one entry per launched billing flow; the newest entry is matched with the next
     * onPurchasesUpdated, and each outcome path pops at most one entry.
     */
    private final Stack<GoogleBuyParams> mInnerBuyParamsStack = new Stack<>();

    /**
     * Tokens with an acknowledge request in flight; an entry is removed on success or failure so a
     * later call can send it again.
     */
    private final Set<String> mAcknowledgeSet = new HashSet<>();

    /**
     * Tokens with a consume request in flight, kept the same way as mAcknowledgeSet.
     */
    private final Set<String> mConsumeSet = new HashSet<>();

    /**
     * The handler is created lazily on the main looper, and mInitRetryAttempt counts reconnect
     * attempts to set the backoff exponent.
     */
    private Handler mInitRetryHandler;
    private int mInitRetryAttempt;

    public GoogleClient() {}

    /**
     * Stores the callback before building the client so the setup result can reach it; pending
     * purchases are enabled so they arrive in onPurchasesUpdated and reach the PENDING branch of
     * handlePurchase.
     */
    public void init(PurchaseInitParameter parameter, ConnectedCallback connectedCallback) {
        mConnectedCallback = connectedCallback;
        mBillingClient = BillingClient.newBuilder(parameter.getContext())
                .enablePendingPurchases()
                .setListener(new GooglePurchasesUpdatedListenerProxy(this))
                .build();

        // The setup result arrives later in onBillingSetupFinished, not as a return value here.
        startConnection();
    }

    /**
     * Answers from the cache when every requested ID is cached. Otherwise it queries all requested
     * IDs of one productType, including those already cached, and caches each result.
     */
    public void queryProduct(final String productType, List<String> productIdList, final ProductDataListener productDataListener) {
        List<ProductData> cachedProducts = new ArrayList<>();
        if (productIdList != null && !productIdList.isEmpty()) {
            Map<String, ProductData> products = ProductDataManager.get().getAllProductData();
            // Collects cached entries matching any requested ID; a duplicated ID adds the same
            // entry twice, so for [a, a] with a cached the list holds 2 items and matches the
            // requested size of 2.
            for (Map.Entry<String, ProductData> entry : products.entrySet()) {
                for (String productId : productIdList) {
                    if (TextUtils.equals(entry.getKey(), productId)) {
                        cachedProducts.add(entry.getValue());
                    }
                }
            }
            // Counts must match for a cache hit: requesting [a, b] with only a cached gives 1
            // against 2, so the store is queried.
            if (cachedProducts.size() == productIdList.size()) {
                PurchaseLogUtil.log(TAG, "queryProductDetails use memory cache：" + productIdList);
                if (productDataListener != null) {
                    productDataListener.onSuccess(cachedProducts);
                }
                return;
            }

            // The connection is checked only after the cache, so fully cached lookups still
            // succeed while disconnected.
            if (!isConnectionSuccess()) {
                PurchaseLogUtil.log(TAG, "queryProductDetails SERVICE_UNAVAILABLE");
                if (productDataListener != null) {
                    productDataListener.onFail(GooglePurchaseError.get(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE));
                }
                return;
            }
            List<QueryProductDetailsParams.Product> list = new ArrayList<>();

            for (String productId : productIdList) {
                list.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(productType)
                        .build());
            }

            QueryProductDetailsParams productDetailsParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(list).build();
            mBillingClient.queryProductDetailsAsync(productDetailsParams, new GoogleProductDataListenerProxy(new ProductDataListener() {
                @Override
                public void onFail(PurchaseError error) {
                    PurchaseLogUtil.log(TAG, "queryProductDetails onFail：" + error);
                    if (productDataListener != null) {
                        productDataListener.onFail(error);
                    }
                }

                @Override
                public void onSuccess(List<ProductData> productDataList) {
                    PurchaseLogUtil.log(TAG, "queryProductDetails " + productType + " onSuccess：\n" + productDataList);
                    for (ProductData productData : productDataList) {
                        // Refills the cache so the same IDs pass the cache check on the next call.
                        ProductDataManager.get().updateProduct(productData.getProductId(), productData);
                    }
                    if (productDataListener != null) {
                        productDataListener.onSuccess(productDataList);
                    }
                }
            }));
        } else {
            // A null or empty ID list succeeds with an empty list without touching the store or
            // the connection.
            PurchaseLogUtil.log(TAG, "queryProductDetails productIdList is empty, productType: " + productType);
            if (productDataListener != null) {
                productDataListener.onSuccess(cachedProducts);
            }
        }


    }

    /**
     * Fetches owned purchases of one productType; on success the caller is told first, then
     * dealHistoryPurchase restores, consumes or acknowledges them.
     */
    public void queryPurchases(final String productType, final PurchaseDataListener purchaseDataListener) {
        if (!isConnectionSuccess()) {
            PurchaseLogUtil.log(TAG, productType + " queryPurchases onFail：SERVICE_UNAVAILABLE");
            if (purchaseDataListener != null) {
                purchaseDataListener.onFail(GooglePurchaseError.get(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE));
            }
            return;
        }

        mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                .setProductType(productType).build(), new GooglePurchaseDataListenerProxy(new PurchaseDataListener() {
            @Override
            public void onFail(PurchaseError error) {
                PurchaseLogUtil.log(TAG, productType + " queryPurchases onFail：" + error);
                if (purchaseDataListener != null) {
                    purchaseDataListener.onFail(error);
                }
            }

            @Override
            public void onSuccess(List<PurchaseData> purchaseDatas) {
                PurchaseLogUtil.log(TAG, productType + " queryPurchases onSuccess size: " + purchaseDatas.size());
                PurchaseLogUtil.log(TAG, productType + " queryPurchases onSuccess：\n" + purchaseDatas);
                if (purchaseDataListener != null) {
                    purchaseDataListener.onSuccess(purchaseDatas);
                }
                // Runs after every successful query, including the one buy makes to find the old
                // subscription.
                dealHistoryPurchase(purchaseDatas);
            }
        }));
    }

    /**
     * Builds the flow parameters. For a subscription switch with a non-empty oldProductId it first
     * looks up owned subscriptions to attach the old token; if that lookup fails or finds no
     * match, the purchase launches without update parameters.
     */
    public void buy(Activity activity, ProductDetails productDetails, final String oldProductId, GoogleBuyParams.GoogleBuyCallback callback) {

        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();

        BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails);

        if (TextUtils.equals(productDetails.getProductType(), BillingClient.ProductType.SUBS)) {
            // Subscriptions use the token of the first offer listed in productDetails.
            productDetailsParamsBuilder.setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken());
        }
        productDetailsParamsList.add(productDetailsParamsBuilder.build());


        // Kept final so the query callback below can add update parameters to this same builder
        // before launching.
        final BillingFlowParams.Builder BillingFlowParamsBuilder = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList);

        if (!TextUtils.isEmpty(oldProductId) && TextUtils.equals(productDetails.getProductType(), BillingClient.ProductType.SUBS)) {

            queryPurchases(BillingClient.ProductType.SUBS, new PurchaseDataListener() {
                @Override
                public void onSuccess(List<PurchaseData> purchaseDatas) {
                    // The first owned purchase whose product ID equals oldProductId supplies the
                    // token, and the loop stops there.
                    for (PurchaseData purchaseData : purchaseDatas) {
                        if (TextUtils.equals(purchaseData.getProductId(), oldProductId)) {
                            BillingFlowParams.SubscriptionUpdateParams.Builder updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder();
                            // replace the old subscription held under oldProductId
                            updateParams.setSubscriptionReplacementMode(3)
                                    .setOldPurchaseToken(purchaseData.getToken());
                            BillingFlowParamsBuilder.setSubscriptionUpdateParams(updateParams.build());
                            break;
                        }
                    }

                    buy(activity, productDetails, BillingFlowParamsBuilder, callback);
                }

                @Override
                public void onFail(PurchaseError error) {
                    buy(activity, productDetails, BillingFlowParamsBuilder, callback);
                }
            });
        } else {
            buy(activity, productDetails, BillingFlowParamsBuilder, callback);
        }
    }

    /**
     * Pushes the buy entry before launching, so onPurchasesUpdated finds this product ID on the
     * stack top.
     */
    private void buy(Activity activity, ProductDetails productDetails, BillingFlowParams.Builder billingFlowParamsBuilder, GoogleBuyParams.GoogleBuyCallback callback) {
        GoogleBuyParams buyParams = new GoogleBuyParams(productDetails.getProductId(), callback);
        mInnerBuyParamsStack.push(buyParams);
        BillingResult billingResult = mBillingClient.launchBillingFlow(activity, billingFlowParamsBuilder.build());
        PurchaseLogUtil.log(TAG, "send buy code:" + billingResult.getResponseCode() + "  " + billingResult.getDebugMessage());

        // If the launch fails at once, callbackFail pops this same entry, so it is not left
        // waiting for a later update.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            callbackFail(billingResult.getResponseCode());
        }
    }

    private boolean isConnectionSuccess() {
        return mBillingConnectionCode == BillingClient.BillingResponseCode.OK;
    }

    private void startConnection() {
        mBillingClient.startConnection(new GoogleBillingClientStateListenerProxy(this));
    }

    /**
     * Handles only PURCHASED entries. Each goes to PurchaseRestoreManager, then is consumed if
     * cached as CONSUMABLE, or else acknowledged if not yet acknowledged; a product missing from
     * the cache takes the acknowledge branch.
     */
    private void dealHistoryPurchase(List<PurchaseData> purchaseDataList) {
        for (PurchaseData purchaseData : purchaseDataList) {
            Purchase purchase = (Purchase) purchaseData.getSourceData();
            int state = purchase.getPurchaseState();
            if (state != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            PurchaseRestoreManager.get().restorePurchase(purchaseData);
            ProductData productData = ProductDataManager.get().getProductData(purchaseData.getProductId());
            if (productData != null && productData.getType() == ProductData.ProductType.CONSUMABLE) {
                consumeAsync(purchaseData.getToken());
            } else if (!purchase.isAcknowledged()) {
                acknowledgePurchase(purchaseData.getToken());
            }
        }
    }

    /**
     * For PENDING and PURCHASED it pops the buy entry and reports to it, and a pending purchase is
     * saved with the pending tag. Any other state fails through callbackFail with code 300, which
     * also pops the entry.
     */
    private void handlePurchase(ProductData productData, PurchaseData purchaseData) {
        Purchase purchase = (Purchase) purchaseData.getSourceData();
        int state = purchase.getPurchaseState();
        switch (state) {
            case Purchase.PurchaseState.PENDING:
                mInnerBuyParamsStack.pop().callbackPending(purchaseData);
                PurchaseRestoreManager.get().savePurchase(purchaseData, "pending");
                break;

            case Purchase.PurchaseState.PURCHASED:
                mInnerBuyParamsStack.pop().callbackSuccess(purchaseData);
                // Besides the buyer's own callback, the success also goes to
                // PurchaseCallbackManager.
                PurchaseCallbackManager.get().onSuccess(purchaseData);
                // Consumables are consumed and saved with the consumable tag; everything else is
                // acknowledged here without checking isAcknowledged.
                if (productData.getType() == ProductData.ProductType.CONSUMABLE) {
                    consumeAsync(purchaseData.getToken());
                    PurchaseRestoreManager.get().savePurchase(purchaseData, "consumable");
                } else {
                    acknowledgePurchase(purchaseData.getToken());
                }
                break;

            default:
                callbackFail(300);
                break;
        }
    }

    /**
     * A token already in mConsumeSet has a request in flight, so a second call returns without
     * sending another; the token leaves the set when the request ends, whether it succeeds or
     * fails.
     */
    private void consumeAsync(final String purchaseToken) {
        if (mConsumeSet.contains(purchaseToken)) {
            PurchaseLogUtil.log(TAG, "consuming , just return");
            return;
        }

        mConsumeSet.add(purchaseToken);

        ConsumeParams.Builder consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken);

        mBillingClient.consumeAsync(consumeParams.build(), new GoogleConsumePurchaseListenerProxy(new GoogleConsumePurchaseListener() {
            @Override
            public void onFail(PurchaseError error) {
                mConsumeSet.remove(purchaseToken);
                PurchaseLogUtil.log(TAG, "consumeAsync onFail: " + error);
            }

            @Override
            public void onSuccess(String result) {
                PurchaseLogUtil.log(TAG, "consumeAsync success: " + purchaseToken);
                mConsumeSet.remove(purchaseToken);
            }
        }));
    }

    /**
     * Uses the same in-flight guard as consumeAsync, with mAcknowledgeSet.
     */
    private void acknowledgePurchase(final String purchaseToken) {
        if (mAcknowledgeSet.contains(purchaseToken)) {
            PurchaseLogUtil.log(TAG, "acknowledging , just return");
            return;
        }

        mAcknowledgeSet.add(purchaseToken);

        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();

        mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, new GoogleAcknowledgePurchaseListenerProxy(new GoogleAcknowledgePurchaseListener() {
            @Override
            public void onSuccess() {
                PurchaseLogUtil.log(TAG, "acknowledgePurchase success");
                mAcknowledgeSet.remove(purchaseToken);
            }

            @Override
            public void onFail(PurchaseError error) {
                PurchaseLogUtil.log(TAG, "acknowledgePurchase onFail: " + error);
                mAcknowledgeSet.remove(purchaseToken);
            }
        }));
    }

    /**
     * Maps the code through GooglePurchaseError and reports it to the newest buy entry; if no
     * entry is waiting, the error is dropped.
     */
    private void callbackFail(int billingResultCode) {
        PurchaseError purchaseError = GooglePurchaseError.get(billingResultCode);
        if (!mInnerBuyParamsStack.isEmpty()) {
            mInnerBuyParamsStack.pop().callbackFail(purchaseError);
        }
    }

    /**
     * Reports the stored mBillingConnectionCode, so that code must be set first, as
     * onBillingSetupFinished does.
     */
    private void notifyInitFail() {
        if (isInitFail) {
            return;
        }
        isInitFail = true;
        if (mConnectedCallback != null) {
            mConnectedCallback.onFail(GooglePurchaseError.get(mBillingConnectionCode));
        }
    }

    private void notifyInitSuccess() {
        if (isInitSuccess) {
            return;
        }
        isInitSuccess = true;
        if (mConnectedCallback != null) {
            mConnectedCallback.onSuccess();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        PurchaseLogUtil.log(TAG, "onBillingServiceDisconnected");
        // Reconnect with exponential backoff, capped at 2^8 seconds.
        Handler handler = mInitRetryHandler;
        // Attempts 1, 2 and 3 wait 2, 4 and 8 seconds; from attempt 8 on, Math.min holds the wait
        // at 256 seconds. The counter also grows on calls made after a failed setup.
        int retryPower = ++mInitRetryAttempt;
        long delayMs = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(8, retryPower)));
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            mInitRetryHandler = handler;
        }
        // Retries run on the main looper; each startConnection result returns through
        // onBillingSetupFinished, which schedules the next retry if setup fails again.
        handler.postDelayed(() -> {
            startConnection();
        }, delayMs);
    }

    // billing listener

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        mBillingConnectionCode = billingResult.getResponseCode();
        PurchaseLogUtil.log(TAG, "onBillingSetupFinished: " + mBillingConnectionCode);
        // A non-zero code reports failure once and also schedules a reconnect through the same
        // backoff used for a dropped connection.
        if (mBillingConnectionCode == 0) {
            notifyInitSuccess();
        } else {
            notifyInitFail();
            onBillingServiceDisconnected();
        }
    }

    /**
     * Matches the update with the newest buy entry; updates that arrive when no entry is waiting
     * are ignored.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        PurchaseLogUtil.log(TAG, "onPurchasesUpdated:" + billingResult.getResponseCode());
        if (mInnerBuyParamsStack.isEmpty()) {
            return;
        }

        // A non-OK result fails the buy with that billing code.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            callbackFail(billingResult.getResponseCode());
            return;
        }

        // An OK result with no purchases fails with code 100.
        if (list == null || list.size() == 0) {
            callbackFail(100);
            return;
        }

        // The product ID comes from the stack top rather than from the purchase, and only the
        // first Purchase in the list is handled.
        String productId = mInnerBuyParamsStack.peek().getProductId();
        ProductData productData = ProductDataManager.get().getProductData(productId);
        Purchase purchase = list.get(0);
        PurchaseData data = GoogleDataHelper.generate(purchase);

        // no product data known for the product being bought
        if (productData == null) {
            // Code 200 ends the buy here, since handlePurchase reads the product's type.
            callbackFail(200);
            return;
        }

        handlePurchase(productData, data);

    }

}
