/*
 * Holds four package type names, FREE, NEW, POPULAR and SALES, each kept private and readable
 * through its own static getter.
 */
package com.minovex.game.mobile.data.entity;

public final class PackageEntityKt {

    public static final String getTYPE_FREE() {
        return TYPE_FREE;
    }

    public static final String getTYPE_NEW() {
        return TYPE_NEW;
    }

    public static final String getTYPE_POPULAR() {
        return TYPE_POPULAR;
    }

    public static final String getTYPE_SALES() {
        return TYPE_SALES;
    }

    private static final String TYPE_FREE = "FREE";
    private static final String TYPE_NEW = "NEW";
    private static final String TYPE_POPULAR = "POPULAR";
    private static final String TYPE_SALES = "SALES";
}
