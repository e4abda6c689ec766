/*
 * Adapts the shared purchase interface to Google Play Billing through a GoogleClient wrapper.
 * After init connects the client, in-app product details (entitled plus consumable IDs) are
 * queried, and only when that succeeds are subscription details queried; success of both reports
 * the connection and then refreshes owned purchases. A failed product query reports init failure,
 * which reaches the caller at most once, and reschedules the whole chain on the main looper with a
 * growing delay. Purchases look up cached ProductData, forward the outcome to the caller's
 * callback, and send one analytics event per outcome.
 */
package com.drarania.purchase.google;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.drarania.purchase.IPurchaseProcessor;
import com.drarania.purchase.ProductData;
import com.drarania.purchase.ProductDataManager;
import com.drarania.purchase.PurchaseData;
import com.drarania.purchase.PurchaseDispatcher;
import com.drarania.purchase.PurchaseError;
import com.drarania.purchase.PurchaseInitParameter;
import com.drarania.purchase.PurchaseLogUtil;
import com.drarania.purchase.event.EventManager;
import com.drarania.purchase.listener.ConnectedCallback;
import com.drarania.purchase.listener.ProductDataListener;
import com.drarania.purchase.listener.PurchaseDataListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * GooglePurchaseProcessor 用于实现具体的支付逻辑
 */
public class GooglePurchaseProcessor implements IPurchaseProcessor {
    private static final String TAG = "Purchase_GooglePurchaseProcessor";
    private final GoogleClient mGoogleClient;
    /**
     * Set by the first failure and never cleared, so ConnectedCallback.onFail fires at most once
     * per processor, while a later successful retry can still call onSuccess afterwards.
     */
    private volatile boolean isInitFail;
    /**
     * Created lazily on the first retry and bound to the main looper, so every retry runs on the
     * main thread.
     */
    private Handler mQueryProductRetryHandler;
    /**
     * Incremented on each failed product query and never lowered here, so once the delay reaches
     * its cap it stays there.
     */
    private int mQueryProductRetryAttempt;

    public GooglePurchaseProcessor() {
        mGoogleClient = new GoogleClient();
    }

    /**
     * Chains the two product-type queries so that a failure in either one goes to the same retry
     * path; null entitled or consumable lists are skipped, and the subscription list is passed on
     * as given.
     */
    private void innerQueryProduct(final PurchaseInitParameter purchaseInitParameter) {
        PurchaseLogUtil.log(TAG, "innerQueryProduct start");
        List<String> inappProductIdList = new ArrayList<>();
        if (purchaseInitParameter.getEntitledProductList() != null) {
            inappProductIdList.addAll(purchaseInitParameter.getEntitledProductList());
        }
        if (purchaseInitParameter.getConsumableProductList() != null) {
            inappProductIdList.addAll(purchaseInitParameter.getConsumableProductList());
        }
        // The subscription query starts only inside this success callback, so subscription details
        // are never requested while in-app details are missing.
        mGoogleClient.queryProduct(BillingClient.ProductType.INAPP, inappProductIdList, new ProductDataListener() {
            @Override
            public void onFail(PurchaseError error) {
                PurchaseLogUtil.log(TAG, "innerQueryProduct failed, productType: " + BillingClient.ProductType.INAPP);
                reQueryProductDetails(purchaseInitParameter, error);
            }

            @Override
            public void onSuccess(List<ProductData> list) {
                mGoogleClient.queryProduct(BillingClient.ProductType.SUBS, purchaseInitParameter.getSubscriptionProductList(), new ProductDataListener() {
                    @Override
                    public void onFail(PurchaseError error) {
                        PurchaseLogUtil.log(TAG, "innerQueryProduct failed, productType: " + BillingClient.ProductType.SUBS);
                        reQueryProductDetails(purchaseInitParameter, error);
                    }

                    @Override
                    public void onSuccess(List<ProductData> list) {
                        // The count comes from ProductDataManager, not from the list passed to
                        // this callback.
                        PurchaseLogUtil.log(TAG, "innerQueryProduct success: " + ProductDataManager.get().getAllProductData().size());
                        if (purchaseInitParameter.getConnectedCallback() != null) {
                            purchaseInitParameter.getConnectedCallback().onSuccess();
                        }
                        // The connected callback is told of success before owned purchases are
                        // refreshed.
                        innerQueryPurchases();
                    }
                });
            }
        });
    }

    private void innerQueryPurchases() {
        PurchaseLogUtil.log(TAG, "innerQueryPurchases start");
        // A null listener means the results of both queries are not returned to this class.
        mGoogleClient.queryPurchases(BillingClient.ProductType.INAPP, null);
        mGoogleClient.queryPurchases(BillingClient.ProductType.SUBS, null);
    }

    private void retryInnerQueryProduct(PurchaseInitParameter purchaseInitParameter) {
        // Single entry point shared by the posted retry runnable and the static helper at the end.
        innerQueryProduct(purchaseInitParameter);
    }

    private void notifyInitFail(PurchaseInitParameter purchaseInitParameter, PurchaseError error) {
        // Guard that keeps repeated retry failures from reporting onFail again.
        if (isInitFail) {
            return;
        }
        isInitFail = true;
        if (purchaseInitParameter.getConnectedCallback() != null) {
            purchaseInitParameter.getConnectedCallback().onFail(error);
        }
    }

    private void reQueryProductDetails(final PurchaseInitParameter purchaseInitParameter, PurchaseError error) {
        PurchaseLogUtil.log(TAG, "reQueryProductDetails");
        // Called on every failure, but only the first call reaches the caller.
        notifyInitFail(purchaseInitParameter, error);
        mQueryProductRetryAttempt++;
        // exponential backoff, capped at 2^8 seconds
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0D, Math.min(8, mQueryProductRetryAttempt)));
        if (mQueryProductRetryHandler == null) {
            mQueryProductRetryHandler = new Handler(Looper.getMainLooper());
        }
        // The retry reuses the same parameter and restarts from the in-app query, even when only
        // the subscription query failed.
        mQueryProductRetryHandler.postDelayed(() -> retryInnerQueryProduct(purchaseInitParameter), delayMillis);
    }

    @Override
    public void addProducts(ProductData.ProductType productType, List<String> productIdList, ProductDataListener listener) {
        PurchaseLogUtil.log(TAG, "addProducts productType: " + productType + " productIdList: " + productIdList);
        String googleProductType;
        // ENTITLED and CONSUMABLE both map to in-app products; every other product type is queried
        // as a subscription.
        switch (productType) {
            case ENTITLED:
            case CONSUMABLE:
                googleProductType = BillingClient.ProductType.INAPP;
                break;
            default:
                googleProductType = BillingClient.ProductType.SUBS;
                break;
        }
        mGoogleClient.queryProduct(googleProductType, productIdList, new ProductDataListener() {
            @Override
            public void onFail(PurchaseError error) {
                PurchaseLogUtil.log(TAG, "addProducts onFail: " + error);
                // The listener may be null; failures then only get logged, and no purchase refresh
                // follows.
                if (listener != null) {
                    listener.onFail(error);
                }
            }

            @Override
            public void onSuccess(List<ProductData> list) {
                PurchaseLogUtil.log(TAG, "addProducts onSuccess: " + list);
                if (listener != null) {
                    listener.onSuccess(list);
                }
                // Owned purchases of both types are refreshed only after a successful query.
                innerQueryPurchases();
            }
        });
    }

    @Override
    public void buy(PurchaseDispatcher.BuyParams buyParams) {
        final GoogleEventBuilder eventBuilder = new GoogleEventBuilder();
        eventBuilder.setSkuId(buyParams.getProductId());
        eventBuilder.setExtraData(buyParams.getExtraData());
        // The product must already have been loaded by init or addProducts; otherwise the caller
        // gets error 2, a failed event is sent, and no billing flow starts.
        ProductData productData = ProductDataManager.get().getProductData(buyParams.getProductId());
        if (productData == null) {
            PurchaseError error = GooglePurchaseError.get(2);
            if (buyParams.getBuyCallback() != null) {
                buyParams.getBuyCallback().onFail(error);
            }
            eventBuilder.setSuccess(false);
            eventBuilder.setStatus("failed");
            eventBuilder.setReason(error.getMsg());
            EventManager.get().sendEvent(eventBuilder);
            return;
        }
        // The cast relies on ProductData entries holding Google ProductDetails as their source
        // data.
        final ProductDetails productDetails = (ProductDetails) productData.getSourceData();
        eventBuilder.setType(productDetails.getProductType());
        eventBuilder.setDisplayCurrency(productData.getPriceCurrencyCode());
        // Price stays in micros as text, so a price of 0.99 is sent as "990000".
        eventBuilder.setDisplayPrice(String.valueOf(productData.getPriceAmountMicros()));
        // The event builder is captured by each callback, so exactly one event is sent for
        // whichever outcome the client reports.
        mGoogleClient.buy(buyParams.getActivity(), productDetails, buyParams.getOldProductId(), new GoogleBuyParams.GoogleBuyCallback() {
            @Override
            public void onFail(PurchaseError error) {
                PurchaseLogUtil.log(TAG, "buy onFail：" + error);
                if (buyParams.getBuyCallback() != null) {
                    buyParams.getBuyCallback().onFail(error);
                }
                eventBuilder.setSuccess(false);
                eventBuilder.setStatus("failed");
                eventBuilder.setReason(error.getMsg());
                EventManager.get().sendEvent(eventBuilder);
            }

            @Override
            public void onPending(PurchaseData purchaseData) {
                PurchaseLogUtil.log(TAG, "buy onPending：" + purchaseData);
                if (buyParams.getBuyCallback() != null) {
                    buyParams.getBuyCallback().onFail(GooglePurchaseError.get(400));
                }
                eventBuilder.setSuccess(true);
                eventBuilder.setStatus("pending");
                eventBuilder.setPurchaseTime(purchaseData.getPurchaseTime());
                // Pending purchases may lack an order ID; an empty one is recorded as "pending".
                eventBuilder.setOrderId(TextUtils.isEmpty(purchaseData.getOrderId()) ?
                        "pending" : purchaseData.getOrderId());
                eventBuilder.setToken(purchaseData.getToken());
                EventManager.get().sendEvent(eventBuilder);
            }

            @Override
            public void onSuccess(PurchaseData purchaseData) {
                PurchaseLogUtil.log(TAG, "buy success：" + purchaseData);
                if (buyParams.getBuyCallback() != null) {
                    buyParams.getBuyCallback().onSuccess(purchaseData);
                }
                eventBuilder.setSuccess(true);
                eventBuilder.setStatus("success");
                eventBuilder.setPurchaseTime(purchaseData.getPurchaseTime());
                // Here the order ID is used as given, with no empty check.
                eventBuilder.setOrderId(purchaseData.getOrderId());
                eventBuilder.setToken(purchaseData.getToken());
                EventManager.get().sendEvent(eventBuilder);
            }
        });
    }

    @Override
    public void init(final PurchaseInitParameter purchaseInitParameter) {
        mGoogleClient.init(purchaseInitParameter, new ConnectedCallback() {
            @Override
            public void onFail(PurchaseError error) {
                notifyInitFail(purchaseInitParameter, error);
            }

            @Override
            public void onSuccess() {
                innerQueryProduct(purchaseInitParameter);
            }
        });
    }

    @Override
    public void queryAllPurchases(final PurchaseDataListener purchaseDataListener) {
        mGoogleClient.queryPurchases(BillingClient.ProductType.INAPP, new PurchaseDataListener() {
            @Override
            public void onFail(PurchaseError error) {
                if (purchaseDataListener != null) {
                    purchaseDataListener.onFail(error);
                }
            }

            @Override
            public void onSuccess(List<PurchaseData> list) {
                // Copied so that adding the subscription results does not change the list handed
                // back by the client.
                final List<PurchaseData> result = new ArrayList<>(list);
                mGoogleClient.queryPurchases(BillingClient.ProductType.SUBS, new PurchaseDataListener() {
                    @Override
                    public void onFail(PurchaseError error) {
                        if (purchaseDataListener != null) {
                            purchaseDataListener.onFail(error);
                        }
                    }

                    @Override
                    public void onSuccess(List<PurchaseData> list) {
                        result.addAll(list);
                        // 只保留已购买的订单
                        List<PurchaseData> resultList = new ArrayList<>();
                        for (PurchaseData purchaseData : result) {
                            // The cast relies on the source data being a Google Purchase object.
                            Purchase purchase = (Purchase) purchaseData.getSourceData();
                            // Pending or unspecified purchases are filtered out, so the listener
                            // only sees completed ones, possibly an empty list.
                            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                                continue;
                            }
                            resultList.add(purchaseData);
                        }
                        if (purchaseDataListener != null) {
                            purchaseDataListener.onSuccess(resultList);
                        }
                    }
                });
            }
        });
    }

    /** A product query retried (MultiTask case 19). */
    public static void retryInnerQueryProduct(GooglePurchaseProcessor processor, PurchaseInitParameter parameter) {
        // Starts a new product query immediately, without a delay and without changing the attempt
        // counter or the failure flag.
        processor.retryInnerQueryProduct(parameter);
    }
}
