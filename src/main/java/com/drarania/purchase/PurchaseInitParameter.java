/*
 * Bundles everything PurchaseManager.init needs; PurchaseManager stores the object as-is and keeps
 * it for later reads. GoogleDataHelper reads the consumable list back through
 * PurchaseManager.getInitParameter to decide whether a one-time product is consumable, so a
 * product missing from that list is treated as entitled.
 */
package com.drarania.purchase;

import android.content.Context;

import com.drarania.purchase.listener.ConnectedCallback;

import java.util.List;

/** What init needs: the products known up front (each list may be null) and the connection callback. */
public final class PurchaseInitParameter {
    private final Context context;
    private final List<String> entitledProductList;
    private final List<String> consumableProductList;
    private final List<String> subscriptionProductList;
    /**
     * Receives the outcome of init; this class only holds it and never calls it.
     */
    private final ConnectedCallback connectedCallback;

    /**
     * No argument is checked, and each list is stored by reference, so later changes to a passed
     * list show through the getters.
     */
    public PurchaseInitParameter(Context context, List<String> entitledProductList, List<String> consumableProductList,
                                 List<String> subscriptionProductList, ConnectedCallback connectedCallback) {
        this.context = context;
        this.entitledProductList = entitledProductList;
        this.consumableProductList = consumableProductList;
        this.subscriptionProductList = subscriptionProductList;
        this.connectedCallback = connectedCallback;
    }

    public Context getContext() {
        return context;
    }

    public List<String> getEntitledProductList() {
        return entitledProductList;
    }

    public List<String> getConsumableProductList() {
        return consumableProductList;
    }

    public List<String> getSubscriptionProductList() {
        return subscriptionProductList;
    }

    public ConnectedCallback getConnectedCallback() {
        return connectedCallback;
    }
}
