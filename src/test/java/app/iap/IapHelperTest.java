package app.iap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.drarania.purchase.PurchaseData;
import com.drarania.purchase.PurchaseDispatcher;
import com.drarania.purchase.PurchaseError;
import com.drarania.purchase.PurchaseManager;
import com.drarania.purchase.listener.BuyCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.OnStandInServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.bridge.AdValue;
import app.revenue.Event;
import kotlin.Unit;
import tracking.EventHub;

/** Buying a pack through IapHelper, over the purchase SDK that the app starts, and Play Billing's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IapHelperTest extends OnStandInServer {
    private static final String FOREST = "jigsaw.pack.forest";
    private static final String TOWERS = "jigsaw.pack.towers";
    private final List<Object> results = new ArrayList<>();

    @Test
    public void aBuySucceedsOnlyWhenTheStoreIsPaidAndItsPriceReachesTheRevenueRules() throws Exception {
        // A revenue event added to EventHub records each reported purchase as its value and
        // currency code, for example "1.99 USD".
        EventHub.Holder.INSTANCE.events.add(new Event<Object>(null) {
            @Override
            public void reportPurchase(AdValue adValue) {
                results.add(adValue.value + " " + adValue.getCurrencyCode());
            }
        });
        assertEquals("$1.99", price(FOREST));
        // The lambda stores the outcome; ArrayList.add always returns true, so the lambda returns
        // Unit.
        IapHelper.buy(null, FOREST, ok -> results.add(ok) ? Unit.INSTANCE : null);
        idle();
        BillingClient.setPurchase(new Purchase("{\"productId\":\"" + FOREST + "\",\"purchaseToken\":\"t1\"}", ""));
        IapHelper.buy(null, FOREST, ok -> results.add(ok) ? Unit.INSTANCE : null);
        idle();
        // First false, because nothing was paid yet; then the revenue report of 1.99 USD; then
        // true for the paid buy.
        assertEquals(Arrays.asList(false, "1.99 USD", true), results);
    }

    /** Unpaid (1) and pending (400) fail; already owned (7) counts as bought; unknown product data fails (2). */
    @Test
    public void errorCodes() throws Exception {
        price(FOREST);
        price(TOWERS);
        // No purchase is set yet, so this buy fails with 1.
        buy(FOREST);
        BillingClient.setPurchase(new Purchase("{\"productId\":\"" + FOREST + "\",\"purchaseToken\":\"t1\"}", ""));
        // TOWERS is set in the pending state, so its buy fails with 400.
        BillingClient.setPurchase(new Purchase("{\"productId\":\"" + TOWERS + "\",\"purchaseToken\":\"t2\",\"purchaseState\":"
                + Purchase.PurchaseState.PENDING + "}", ""));
        buy(FOREST);
        buy(TOWERS);
        // jigsaw.pack.unknown never had its price fetched, and it fails with 2.
        buy("jigsaw.pack.unknown");
        // FOREST was bought just before, so this second buy through IapHelper meets a product
        // already owned, and IapHelper reports it as the final true.
        IapHelper.buy(null, FOREST, ok -> results.add(ok) ? Unit.INSTANCE : null);
        idle();
        assertEquals(Arrays.asList(1, FOREST, 400, 2, true), results);
    }

    private void buy(String productId) {
        PurchaseManager.buy(new PurchaseDispatcher.BuyParams(null, productId).setBuyCallback(new BuyCallback() {
            @Override
            public void onSuccess(PurchaseData purchaseData) {
                results.add(purchaseData.getProductId());
            }

            @Override
            public void onFail(PurchaseError purchaseError) {
                results.add(purchaseError.getCode());
            }
        }));
        idle();
    }

    private static String price(String productId) {
        idle();
        Fragment screen = new Fragment();
        String[] shown = new String[1];
        // The key joins the product id and the fragment's toString, so each screen has its own
        // pending callback. The callback keeps only the price string.
        IapHelper.pendingCallbacks.put(productId + screen, (ok, price, data) -> {
            shown[0] = price;
            return Unit.INSTANCE;
        });
        IapHelper.fetchProductPrice(productId, screen);
        idle();
        // Stays null if no price answer arrived while the looper was idled.
        return shown[0];
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
