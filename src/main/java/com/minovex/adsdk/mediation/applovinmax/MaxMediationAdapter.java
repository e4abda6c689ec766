/*
 * Base for a MAX mediation adapter: it keeps one ad object per unit id in ads, remembers the
 * latest load callback, show callback and slot id per unit, and sends SDK events back through the
 * notify methods. initialize registers with the lifecycle manager and starts initSdk. Load
 * requests that arrive before initSdk reports back are queued in pendingTasks and run in order by
 * flushPendingTasks. Subclasses supply SDK setup, ad creation, readiness checks, showing and
 * banner pause and resume. The base class only stores what the create methods return and looks ads
 * up by unit id.
 */
package com.minovex.adsdk.mediation.applovinmax;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.AppLifecycleManager;
import com.minovex.adsdk.common.BannerHeight;

import app.analytics3.InitCallback;
import app.analytics3.ResultCallback;
import app.bridge.AdEventParams;
import app.consent.AdapterError;
import app.log.Logger2;
import task.BannerLoadTask;
import task.InterstitialLoadTask;
import task.RewardedLoadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public abstract class MaxMediationAdapter extends Adapter {
    /**
     * Holds a MaxAdView, MaxInterstitialAd or MaxRewardedAd per unit id. Load and show cast by
     * format, so a unit id must stay with one format or the cast throws ClassCastException. This
     * class adds entries and never removes them.
     */
    public final Map<String, Object> ads;
    /**
     * Latest load callback per unit; each load call replaces the previous one, and the notify
     * methods look callbacks up here.
     */
    public final Map<String, AdLoadCallback> loadCallbacks;
    public final Map<String, AdEventCallback> showCallbacks;
    /**
     * Request id of the last interstitial or rewarded load per unit, read through getSlotId.
     */
    public final Map<String, String> slotIds;
    /**
     * Created lazily by cacheAdTask and null until the first request is queued; drained front to
     * back by flushPendingTasks.
     */
    public List<ResultCallback> pendingTasks;
    /**
     * Set only by flushPendingTasks, after either init result; once true, load calls go straight
     * to the create path instead of the queue.
     */
    public boolean initialized;

    public MaxMediationAdapter() {
        ads = new HashMap<>();
        loadCallbacks = new HashMap<>();
        showCallbacks = new HashMap<>();
        slotIds = new HashMap<>();
    }


    @Override
    public boolean isEnabled(String unitId) {
        // True only while no ad object is stored for the unit, that is, before its first
        // successful create.
        return !ads.containsKey(unitId);
    }

    @Override
    public void initialize(Application app, String appId, Map<String, Object> extras, InitCallback callback) {
        // The lifecycle manager is a single shared instance, so this adapter registers itself as a
        // listener on it on every initialize call.
        AppLifecycleManager lifecycleManager = AppLifecycleManager.Holder.INSTANCE;
        // A null app leaves any application the lifecycle manager already holds in place.
        if (app != null) {
            lifecycleManager.application = app;
        }
        lifecycleManager.addListener(this);
        // Unit names from the subclass go into the lifecycle manager's localClassNames; a null or
        // empty set is skipped.
        HashSet<String> classNames = getPreloadAdUnits();
        if (null != classNames && !classNames.isEmpty()) {
            lifecycleManager.localClassNames.addAll(classNames);
        }
        // Both outcomes report to the caller first, then run the queued load tasks with the same
        // success flag and error.
        initSdk(app, appId, extras, new InitCallback() {
            @Override
            public void onFailure(AdapterError error) {
                callback.onFailure(error);
                flushPendingTasks(MaxMediationAdapter.this, false, error);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
                MaxMediationAdapter.flushPendingTasks(MaxMediationAdapter.this, true, null);
            }
        });
    }

    // Marks the SDK as initialized and runs the load tasks queued before that.
    public static void flushPendingTasks(MaxMediationAdapter adapter, boolean ok, AdapterError error) {
        // initialized is set before draining, even on failure. A load request made while tasks run
        // therefore takes the direct path instead of going back into the queue.
        adapter.initialized = true;
        // remove(0) runs tasks in the order they were queued, and the null check covers the case
        // where nothing was ever queued.
        while (adapter.pendingTasks != null && !adapter.pendingTasks.isEmpty()) {
            final ResultCallback oldBackCall = adapter.pendingTasks.remove(0);
            oldBackCall.onResult(ok, error);
        }
    }

    public abstract void initSdk(Application app, String appId, Map<String, Object> extra, InitCallback callback);

    public abstract HashSet<String> getPreloadAdUnits();


    @Override
    public boolean canLoadAdUnit(String unitId) {
        // True only when an ad object exists for the unit and the subclass reports it ready; an
        // unknown unit gives false without calling isAdReady.
        return ads.containsKey(unitId) && isAdReady(ads.get(unitId));
    }

    public abstract boolean isAdReady(Object ad);

    @Override
    public void loadBannerAd(AdEventParams params, BannerHeight height, AdLoadCallback callback) {
        String unitId = params.unitId;
        // The callback is stored before the early return, so a repeated banner request still
        // installs the new callback but gets no onAdRequested or load result from this call.
        loadCallbacks.put(unitId, callback);


        if (ads.containsKey(unitId)) {
            Logger2.log("ADSDK_MaxMediationAdapter", "mMaxBannerAd is not null, not need to load");
            return;
        }
        if (initialized) {
            loadBanner(unitId, params.extras);
        } else {
            // The queued task holds this adapter, the unit id and the params, and
            // flushPendingTasks later calls it with the init result.
            cacheAdTask(unitId, new BannerLoadTask(this, unitId, params));
        }
    }

    @Override
    public void loadInterstitialAd(AdEventParams params, AdLoadCallback callback) {
        String unitId = params.unitId;
        // The request id is used as the slot id; banners never record one.
        String slotId = (String) params.requestId;
        // slotIds and loadCallbacks must be set before notifyLoadStarted or notifyLoadFailed run
        // below, since both read them by unit id.
        slotIds.put(unitId, slotId);
        loadCallbacks.put(unitId, callback);

        // An existing interstitial is loaded again in place, and onAdRequested is called right after
        // loadAd is issued, not when the SDK finishes.
        if (ads.containsKey(unitId)) {
            Logger2.log("ADSDK_MaxMediationAdapter", "mMaxInterstitialAd is not null, only need to load");
            MaxInterstitialAd maxInterstitialAd = (MaxInterstitialAd) ads.get(unitId);
            maxInterstitialAd.loadAd();
            // The slot passed here is this request's id, because slotIds was overwritten above.
            notifyLoadStarted(unitId, getSlotId(unitId));
        } else {
            // On a first request, loadInterstitial itself calls neither loadAd nor
            // notifyLoadStarted; it only stores what createInterstitialAd returns.
            if (initialized) {
                loadInterstitial(unitId, params.extras);
            } else {
                cacheAdTask(unitId, new InterstitialLoadTask(this, unitId, params));
            }
        }
    }

    @Override
    public void loadRewardedAd(AdEventParams params, AdLoadCallback callback) {
        String unitId = params.unitId;
        // Same flow as loadInterstitialAd, so from here on getSlotId for this unit returns this
        // request's id.
        String slotId = (String) params.requestId;
        slotIds.put(unitId, slotId);
        loadCallbacks.put(unitId, callback);

        if (ads.containsKey(unitId)) {
            Logger2.log("ADSDK_MaxMediationAdapter", "mMaxInterstitialAd is not null, only need to load");
            MaxRewardedAd maxRewardedAd = (MaxRewardedAd) ads.get(unitId);
            maxRewardedAd.loadAd();
            notifyLoadStarted(unitId, getSlotId(unitId));
        } else {
            if (initialized) {
                loadRewarded(unitId, params.extras);
            } else {
                cacheAdTask(unitId, new RewardedLoadTask(this, unitId, params));
            }
        }
    }

    @Override
    public void onResume(String unitId) {
        // Only banner views get resume and pause; interstitial and rewarded entries, and unknown
        // units, are ignored.
        Object ad = ads.get(unitId);
        if (ad == null) {
            return;
        }
        if (ad instanceof MaxAdView) {
            resumeAdView((MaxAdView) ad);
        }
    }

    @Override
    public void onPause(String unitId) {
        Object ad = ads.get(unitId);
        if (ad == null) {
            return;
        }
        if (ad instanceof MaxAdView) {
            pauseAdView((MaxAdView) ad);
        }
    }

    public abstract void resumeAdView(MaxAdView ad);

    public abstract void pauseAdView(MaxAdView ad);

    @Override
    public void showBannerAd(String unitId, ViewGroup viewGroup, AdEventCallback callback) {
        // The callback is stored first so that notifyShowFailed can find it. A missing ad fails at
        // once with code 2110 and a null ad type and extras.
        showCallbacks.put(unitId, callback);

        if (!ads.containsKey(unitId)) {
            notifyShowFailed(unitId, null, new AdapterError(2110, "show_fail:ad is null"), null);
            return;
        }
        showBannerAd(unitId, (MaxAdView) ads.get(unitId), viewGroup);
    }

    public abstract void showBannerAd(String unitId, MaxAdView ad, ViewGroup viewGroup);

    @Override
    public void showInterstitialAd(String unitId, AdEventCallback callback) {
        // As with banners, the callback must be registered before the missing-ad check so the 2110
        // failure reaches it.
        showCallbacks.put(unitId, callback);

        if (!ads.containsKey(unitId)) {
            notifyShowFailed(unitId, null, new AdapterError(2110, "show_fail:ad is null"), null);
            return;
        }
        showInterstitialAd(unitId, (MaxInterstitialAd) ads.get(unitId));
    }

    @Override
    public void showRewardedAd(String unitId, AdEventCallback callback) {
        showCallbacks.put(unitId, callback);

        if (!ads.containsKey(unitId)) {
            notifyShowFailed(unitId, null, new AdapterError(2110, "show_fail:ad is null"), null);
            return;
        }
        showRewardedAd(unitId, (MaxRewardedAd) ads.get(unitId));
    }

    public abstract void showInterstitialAd(String unitId, MaxInterstitialAd ad);

    public abstract void showRewardedAd(String unitId, MaxRewardedAd ad);

    public abstract MaxAdView createBannerAd(String unitId, Map<String, Object> extras);

    public abstract MaxInterstitialAd createInterstitialAd(String unitId, Map<String, Object> extras);

    public abstract MaxRewardedAd createRewardedAd(String unitId, Map<String, Object> extras);

    public final void loadBanner(String unitId, Map<String, Object> extras) {
        // A null from the subclass is reported as load failure 2010 and nothing is stored, so the
        // next request for this unit tries to create the ad again.
        MaxAdView view = createBannerAd(unitId, extras);
        if (view != null) {
            this.ads.put(unitId, view);
        } else {
            notifyLoadFailed(unitId, getSlotId(unitId), new AdapterError(2010, "load_fail" + ":" + "MaxAdView is null"));
        }
    }

    public final void loadInterstitial(String unitId, Map<String, Object> extras) {
        // On a null result nothing goes into ads, so a later request creates the ad again rather
        // than reloading one in place.
        MaxInterstitialAd maxInterstitialAd = createInterstitialAd(unitId, extras);
        if (maxInterstitialAd != null) {
            this.ads.put(unitId, maxInterstitialAd);
        } else {
            notifyLoadFailed(unitId, getSlotId(unitId), new AdapterError(2010, "load_fail" + ":" + "maxInterstitialAd is null"));
        }
    }


    public final void loadRewarded(String unitId, Map<String, Object> extras) {
        MaxRewardedAd maxRewardedAd = createRewardedAd(unitId, extras);
        if (maxRewardedAd != null) {
            this.ads.put(unitId, maxRewardedAd);
        } else {
            notifyLoadFailed(unitId, getSlotId(unitId), new AdapterError(2010, "load_fail" + ":" + "MaxRewardedAd is null"));
        }
    }


    /**
     * The second argument is passed to onAdRequested unchanged; the callers here pass the slot id
     * from getSlotId.
     */
    public void notifyLoadStarted(String unitId, String adType) {
        if (loadCallbacks.containsKey(unitId)) {
            loadCallbacks.get(unitId).onAdRequested(unitId, adType);
        }
    }


    /**
     * Each notify method forwards to the callback stored for the unit, and drops the event
     * silently when none is stored.
     */
    public void notifyShowFailed(String unitId, String adType, AdapterError error, Bundle extra) {
        if (showCallbacks.containsKey(unitId)) {
            showCallbacks.get(unitId).onAdFailed(unitId, adType, error, extra);
        }
    }

    public void notifyLoadSuccess(String unitId, String target, Bundle extra) {
        if (loadCallbacks.containsKey(unitId)) {
            loadCallbacks.get(unitId).onAdLoaded(unitId, target, extra);
        }
    }

    public void notifyLoadFailed(String unitId, String target, AdapterError error) {
        if (loadCallbacks.containsKey(unitId)) {
            loadCallbacks.get(unitId).onAdLoadFailed(unitId, target, error);
        }
    }

    public void notifyAdDisplayed(String unitId, String target, boolean isReward) {
        if (showCallbacks.containsKey(unitId)) {
            showCallbacks.get(unitId).onAdDisplayed(unitId, target, isReward);
        }
    }

    public void notifyShowCallbackReceived(String unitId, String target, boolean isReward, Bundle extra) {
        if (showCallbacks.containsKey(unitId)) {
            showCallbacks.get(unitId).onShowCallbackReceived(unitId, target, isReward, extra);
        }
    }


    public void notifyAdClicked(String unitId, String target, Bundle extra) {
        if (showCallbacks.containsKey(unitId)) {
            showCallbacks.get(unitId).onAdClicked(unitId, target, extra);
        }
    }

    public void notifyShowEvent(int eventId, String unitId, String target, Bundle extra) {
        if (showCallbacks.containsKey(unitId)) {
            showCallbacks.get(unitId).onAdEvent(eventId, unitId, target, extra);
        }
    }

    public String getSlotId(String unitId) {
        // Falls back to "1" for a unit with no recorded request id, which covers a banner unit
        // unless the same id was also loaded as an interstitial or rewarded ad.
        return slotIds.containsKey(unitId) ? slotIds.get(unitId) : "1";
    }

    public Activity getTopActivity() {
        AppLifecycleManager lifecycleManager = AppLifecycleManager.Holder.INSTANCE;
        // Returns the first entry of the lifecycle manager's activity list, or null when the list
        // is empty.
        return lifecycleManager.activities.size() > 0 ? lifecycleManager.activities.get(0) : null;
    }

    // Queues a load request until the SDK has finished initializing.
    public final void cacheAdTask(String unitId, ResultCallback runnable) {
        // Tasks are appended without regard to unitId, so two requests for the same unit made
        // before init both run, in order.
        if (pendingTasks == null) {
            pendingTasks = new ArrayList<>();
        }
        androidx.core.view.inputmethod.c_2.a("sdk not init,add to cache\uff0cadUnitId = ", unitId,
                "ADSDK_MaxMediationAdapter");
        pendingTasks.add(runnable);
    }

}
