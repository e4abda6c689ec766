/*
 * Base class for one ad network's adapter. A subclass must name its platform and say which ad
 * units it can load, and it may override any of the empty load, show, pause/resume and lifecycle
 * hooks. Loads report back through AdLoadCallback and shows through AdEventCallback. As an
 * AppLifecycleManager.ActivityLifecycleListener, it can receive app-wide activity events and
 * foreground/background changes.
 */
package com.minovex.adsdk.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.Map;

import app.analytics3.InitCallback;
import app.bridge.AdEventParams;
import app.consent.AdapterError;

public abstract class Adapter implements AppLifecycleManager.ActivityLifecycleListener {

    /**
     * Empty here, so the callback is never called unless a subclass overrides this.
     */
    public void initialize(Application context, String appId, final Map<String, Object> networkConfig, InitCallback callback) {
    }

    /**
     * Returns true for any argument unless overridden.
     */
    public boolean isEnabled(String f) {
        return true;
    }

    public abstract String getPlatformName();

    public abstract boolean canLoadAdUnit(String adUnit);

    /**
     * The load and show methods in this class do nothing and never call their callbacks, so a
     * network's subclass must supply the real work.
     */
    public void loadBannerAd(AdEventParams params, BannerHeight bannerHeight, AdLoadCallback callback) {
    }

    public void loadInterstitialAd(AdEventParams params, AdLoadCallback callback) {
    }

    public void loadRewardedAd(AdEventParams params, AdLoadCallback callback) {
    }

    public void onPause(String adUnit){}

    public void onResume(String adUnit){}

    /**
     * These lifecycle hooks are empty, so a subclass overrides only the events it needs.
     */
    @Override
    public void onActivityStarted(Activity activity) {  }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onAppForeground() {

    }

    @Override
    public void onAppBackground() {

    }

    public void showBannerAd(String bannerAdUnit, ViewGroup contentView, AdEventCallback callback) {
    }

    public void showRewardedAd(String adUnit, AdEventCallback callback) {
    }

    public void showInterstitialAd(String adUnit, AdEventCallback callback) {
    }

    /**
     * Callback type taken by the three show methods; each event carries the ad unit id and the
     * request id it belongs to.
     */
    public interface AdEventCallback {

        void onAdEvent(int eventCode, String adUnitId, String requestId, Bundle extras);

        void onAdFailed(String adUnitId, String requestId, AdapterError error, Bundle extras);

        void onAdClicked(String adUnitId, String requestId, Bundle extras);

        void onShowCallbackReceived(String adUnitId, String requestId, boolean isLoaded, Bundle extras);

        void onAdRewarded(String adUnitId, String requestId, Bundle extras);

        void onAdClosed(String adUnitId, String requestId, Bundle extras);

        void onAdDisplayed(String adUnitId, String requestId, boolean visible);
    }

    /**
     * Results of loadBannerAd, loadInterstitialAd and loadRewardedAd.
     */
    public interface AdLoadCallback {
        void onAdRequested(String adUnitId, String requestId);

        void onAdLoaded(String adUnitId, String requestId, Bundle ext);

        void onAdLoadFailed(String adUnitId, String requestId, AdapterError error);
    }

}
