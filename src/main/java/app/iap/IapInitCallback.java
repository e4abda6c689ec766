/*
 * Logs the outcome of the purchase connection under the IAPHelper tag; a null error is logged as
 * the text null instead of throwing.
 */
package app.iap;

import com.drarania.purchase.PurchaseError;
import com.drarania.purchase.listener.ConnectedCallback;

import log.Logger2;

public final class IapInitCallback implements ConnectedCallback {

    @Override
    public void onFail(PurchaseError error) {
        Logger2.log(5, "IAPHelper", "init error " + (error != null ? error.getMsg() : null));
    }

    @Override
    public void onSuccess() {
        Logger2.log(5, "IAPHelper", "init success");
    }
}
