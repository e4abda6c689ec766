/*
 * Wraps the SDK's own BillingClientStateListener so that both connection events arrive on the main
 * thread. Setup results are posted as a MultiTask, and disconnects as a lambda that calls a. The
 * static methods take the proxy explicitly and call straight through to the wrapped listener.
 */
package com.drarania.purchase.google.listener.proxy;

import android.os.Handler;
import android.os.Looper;

import app.task.MultiTask;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/** Hands Play Billing's connection results on to the SDK's client on the main thread. */
public final class GoogleBillingClientStateListenerProxy implements BillingClientStateListener {
    private final BillingClientStateListener listener;

    public GoogleBillingClientStateListenerProxy(BillingClientStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // The BillingResult is passed on unchanged; reading its code is left to the wrapped
        // listener.
        new Handler(Looper.getMainLooper()).post(new MultiTask(this, billingResult));
    }

    @Override
    public void onBillingServiceDisconnected() {
        new Handler(Looper.getMainLooper()).post(() -> a(this));
    }

    public static void dispatchSetupFinished(GoogleBillingClientStateListenerProxy proxy, BillingResult billingResult) {
        proxy.listener.onBillingSetupFinished(billingResult);
    }

    /** The disconnect, on the main thread. */
    public static void a(GoogleBillingClientStateListenerProxy proxy) {
        proxy.listener.onBillingServiceDisconnected();
    }
}
