/*
 * Carries the inputs of one buy to PurchaseManager.buy, which hands them to the processor
 * unchanged. The activity and product ID are fixed when the object is built, and the callback is
 * set afterwards by chaining.
 */
package com.drarania.purchase;

import android.app.Activity;

import com.drarania.purchase.listener.BuyCallback;

/** Holds what a buy needs. */
public final class PurchaseDispatcher {
    /**
     * The activity and productId are required up front and are final; the other fields start null,
     * and only the callback has a setter here.
     */
    public static final class BuyParams {
        private final Activity activity;
        private final String productId;
        private String extraData;
        private String oldProductId;
        private BuyCallback buyCallback;

        public BuyParams(Activity activity, String productId) {
            this.activity = activity;
            this.productId = productId;
        }

        /**
         * Returns this so the call can chain onto the constructor, as in new BuyParams(activity,
         * id).setBuyCallback(cb).
         */
        public BuyParams setBuyCallback(BuyCallback buyCallback) {
            this.buyCallback = buyCallback;
            return this;
        }

        public Activity getActivity() {
            return activity;
        }

        public String getProductId() {
            return productId;
        }

        public String getExtraData() {
            return extraData;
        }

        /** A subscription this buy replaces, or null. */
        public String getOldProductId() {
            return oldProductId;
        }

        public BuyCallback getBuyCallback() {
            return buyCallback;
        }
    }
}
