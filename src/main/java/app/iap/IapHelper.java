/*
 * Starts purchases and looks up display prices through PurchaseManager, and reports results to
 * Kotlin function callbacks. buy reports a boolean outcome. When product data is known on success,
 * it also sends the price to EventHub through MultiTask. Price lookups answer through
 * pendingCallbacks: a caller registers a callback under productId joined to the fragment's string
 * form, and fetchProductPrice invokes whatever is registered under that key once a price is known.
 * removePendingCallbacks drops the entries for a fragment, and invoking a callback does not remove
 * its entry.
 */
package app.iap;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.bridge.AdValue;
import app.task.MultiTask;
import tracking.EventHub;

import com.drarania.purchase.ProductData;
import com.drarania.purchase.PurchaseData;
import com.drarania.purchase.PurchaseDispatcher;
import com.drarania.purchase.PurchaseError;
import com.drarania.purchase.PurchaseManager;
import com.drarania.purchase.listener.BuyCallback;
import com.drarania.purchase.listener.ProductDataListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import log.Logger2;

import kotlin.text.StringsKt;

public final class IapHelper {

    public static void buy(Activity activity, String productId, final Function1<? super Boolean, ?> callback) {
        PurchaseManager.buy(new PurchaseDispatcher.BuyParams(activity, productId).setBuyCallback(new BuyCallback() {
            @Override
            public void onSuccess(@NonNull PurchaseData purchaseData) {
                // The purchase's price drives the revenue rules' purchase events.
                ProductData product = PurchaseManager.getProductData(productId);
                // Without cached product data the purchase still reports true, but no price event
                // is sent.
                if (product != null) {
                    AdValue price = new AdValue();
                    // Micros are millionths of the currency unit, so 1_990_000 micros becomes
                    // 1.99. The 1_000_000d literal keeps the division in floating point so the
                    // cents survive.
                    price.value = product.getPriceAmountMicros() / 1_000_000d;
                    price.currencyCode = product.getPriceCurrencyCode();
                    new MultiTask(EventHub.Holder.INSTANCE, price).run();
                }
                callback.invoke(true);
            }

            @Override
            public void onFail(@NonNull PurchaseError reason) {
                // Each failure is logged with its code and message before the boolean is chosen.
                Logger2.log(5, "iaphelper", "resaon " + reason.getCode() + ' ' + reason.getMsg());
                // Error code 7 is reported to the caller as a successful purchase
                if (reason.getCode() == 7) {
                    callback.invoke(true);
                } else {
                    callback.invoke(false);
                }
            }
        }));
    }

    /**
     * Keyed by productId + fragment.toString(); values receive (found, display price, product
     * data). Callers write it and fetchProductPrice reads it, so a callback must be registered
     * before a price result arrives or that result is dropped.
     */
    public static final HashMap<String, Function3<Boolean, String, ProductData, Unit>> pendingCallbacks = new HashMap<>();

    /**
     * Removes every key that contains fragmentStr as a case-sensitive substring, such as all
     * products registered for one fragment. Keys are collected first and removed in a second loop
     * so the map is not modified while its entry iterator is live, which would throw
     * ConcurrentModificationException.
     */
    public static final void removePendingCallbacks(String fragmentStr) {
        ArrayList<String> keysToRemove = new ArrayList<>();
        Iterator<Map.Entry<String, Function3<Boolean, String, ProductData, Unit>>> it = pendingCallbacks.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Function3<Boolean, String, ProductData, Unit>> next = it.next();
            String key = next.getKey();
            Function3<Boolean, String, ProductData, Unit> value = next.getValue();
            if (StringsKt.contains(key, fragmentStr, false)) {
                keysToRemove.add(key);
            }
        }
        Iterator<String> it2 = keysToRemove.iterator();
        while (it2.hasNext()) {
            pendingCallbacks.remove(it2.next());
        }
    }

    /**
     * Uses cached product data synchronously when present; otherwise it requests the product as
     * ENTITLED and answers asynchronously. In both paths the callback under the key is looked up
     * at answer time, so nothing happens when none is registered.
     */
    public static void fetchProductPrice(final String productId, Fragment fragment) {
        ProductData productData = PurchaseManager.getProductData(productId);
        final String key = productId + fragment;
        if (productData == null) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(productId);
            PurchaseManager.addProducts(ProductData.ProductType.ENTITLED, arrayList, new ProductDataListener() {
                @Override
                public void onSuccess(@NonNull List<ProductData> productDataList) {
                    // Assumes the list holds the one requested product at index 0.
                    ProductData productData1 = productDataList.get(0);
                    final String str = productData1.getDisplayPrice();
                    if (pendingCallbacks.containsKey(key)) {
                        Function3<Boolean, String, ProductData, Unit> function3 = pendingCallbacks.get(key);
                        if (function3 != null) {
                            function3.invoke(true, str, productData1);
                        }
                    }
                }

                @Override
                public void onFail(@NonNull PurchaseError purchaseError) {
                    if (pendingCallbacks.containsKey(key)) {
                        Function3<Boolean, String, ProductData, Unit> function3 = pendingCallbacks.get(key);
                        if (function3 != null) {
                            // Failure is reported as false with an empty price and null product
                            // data.
                            function3.invoke(false, "", null);
                        }
                    }
                }
            });
        } else {
            // Appending "" turns a null display price into the text "null" rather than passing
            // null on.
            String priceStr = productData.getDisplayPrice() + "";
            if (pendingCallbacks.containsKey(key)) {
                Function3<Boolean, String, ProductData, Unit> function3 = pendingCallbacks.get(key);
                if (function3 != null) {
                    function3.invoke(true, priceStr, productData);
                }
            }
        }
    }
}
