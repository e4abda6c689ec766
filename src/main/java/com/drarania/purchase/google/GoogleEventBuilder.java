/*
 * Collects one purchase event's fields into a Bundle under fixed keys, and EventManager.sendEvent
 * logs the result through toString. The setters can be called in any order, and calling one again
 * overwrites that key's earlier value.
 */
package com.drarania.purchase.google;

import android.os.Bundle;

import com.drarania.purchase.event.BaseEventBuilder;

/** One buy's purchase event, field by field. */
public final class GoogleEventBuilder extends BaseEventBuilder {
    /**
     * Keys that are never set are simply absent from the Bundle, so the logged text shows only
     * what the caller filled in.
     */
    private final Bundle params = new Bundle();

    public void setSkuId(String skuId) {
        params.putString("sku_id", skuId);
    }

    public void setExtraData(String extraData) {
        params.putString("extra_data", extraData);
    }

    public void setSuccess(boolean success) {
        params.putBoolean("success", success);
    }

    public void setStatus(String status) {
        params.putString("status", status);
    }

    public void setReason(String reason) {
        params.putString("reason", reason);
    }

    public void setType(String type) {
        params.putString("type", type);
    }

    public void setDisplayCurrency(String currency) {
        params.putString("display_currency", currency);
    }

    public void setDisplayPrice(String price) {
        params.putString("display_price", price);
    }

    /**
     * Stored as a long, the same type as the purchase time that PurchaseData is built from.
     */
    public void setPurchaseTime(long purchaseTime) {
        params.putLong("purchase_time", purchaseTime);
    }

    public void setOrderId(String orderId) {
        params.putString("order_id", orderId);
    }

    public void setToken(String token) {
        params.putString("token", token);
    }

    @Override
    public String toString() {
        // Uses the Bundle's own string form for the fields, with "purchase" in front.
        return "purchase " + params;
    }
}
