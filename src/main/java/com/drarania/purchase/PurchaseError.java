package com.drarania.purchase;

/** Why a store call failed: the store's response code, or one of the SDK's own (see GooglePurchaseError). */
public final class PurchaseError {
    private final int code;
    private final String msg;

    public PurchaseError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return code + " " + msg;
    }
}
