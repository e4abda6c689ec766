package com.drarania.purchase.google;

import com.drarania.purchase.PurchaseError;

/**
 * Errors by code: Play Billing's response codes, and the SDK's own: 100 a paid update without a
 * purchase, 200 no product data for the product bought, 300 a purchase in an unknown state, 400 a
 * purchase still pending.
 */
public final class GooglePurchaseError {
    public static PurchaseError get(int code) {
        String msg;
        switch (code) {
            case -1: msg = "SERVICE_DISCONNECTED"; break;
            case 1: msg = "USER_CANCELED"; break;
            case 2: msg = "SERVICE_UNAVAILABLE"; break;
            case 3: msg = "BILLING_UNAVAILABLE"; break;
            case 4: msg = "ITEM_UNAVAILABLE"; break;
            case 5: msg = "DEVELOPER_ERROR"; break;
            case 7: msg = "ITEM_ALREADY_OWNED"; break;
            case 8: msg = "ITEM_NOT_OWNED"; break;
            case 12: msg = "NETWORK_ERROR"; break;
            case 100: msg = "no purchase in the update"; break;
            case 200: msg = "no product data"; break;
            case 300: msg = "unknown purchase state"; break;
            case 400: msg = "purchase pending"; break;
            default: msg = "ERROR"; break;
        }
        return new PurchaseError(code, msg);
    }
}
