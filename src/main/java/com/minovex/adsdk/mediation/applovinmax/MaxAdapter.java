/*
 * Wires the AppLovin MAX mediation SDK into the ad SDK's adapter contract, with Amazon APS bidding
 * and PubMatic settings set up alongside it. initSdk sets up APS, then PubMatic, then MAX, each
 * stage in its own try block. Each create method first resolves an APS slot id from the extras. If
 * APS cannot be used, it loads MAX at once. Otherwise it sends a DTBAdRequest whose callback
 * attaches the APS response or error to the MAX ad as a local extra and then loads MAX. MAX
 * listener events are then turned into the base class's notify calls, keyed by the MAX slot id and
 * a placement or token string.
 */
package com.minovex.adsdk.mediation.applovinmax;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import ads.sdk.PubMaticSettings;

import app.analytics3.AnalyticsConfig2;
import app.analytics3.InitCallback;
import app.analytics3.SharedPrefsProvider;
import app.ads.Endpoint;
import app.ads2.AdUtils;
import app.consent.AdapterError;

import app.log.Logger2;

import max.MaxSdkHolder;
import max.MaxUtils;

import registry.ActivityRegistry;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.MRAIDPolicy;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.AdSettings;
import com.minovex.adsdk.common.AdType;
import com.pubmatic.sdk.common.log.POBLog;

import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Adapter used by the mediation layer through the overrides of MaxMediationAdapter; the notify
 * methods, getSlotId, getTopActivity and showCallbacks it calls all come from that base class.
 */
public class MaxAdapter extends MaxMediationAdapter {

    /**
     * Builds a new set of fully qualified activity class names belonging to the MAX SDK and the
     * network SDKs it mediates, and returns it. A few names are added directly and the rest are
     * handed to ActivityRegistry.register in groups of four together with the set. Because a
     * HashSet is used, a name given twice is kept once.
     */
    @Override
    public HashSet<String> getPreloadAdUnits() {
        // Network adapter activities
        HashSet<String> adUnitActivities = new HashSet<>();

        // Criteo
        adUnitActivities.add("com.criteo.publisher.CriteoInterstitialActivity");

        // Yahoo
        adUnitActivities.add("com.yahoo.ads.webview.MRAIDExpandedActivity");
        adUnitActivities.add("com.yahoo.ads.interstitialvastadapter.VASTActivity");
        adUnitActivities.add("com.yahoo.ads.interstitialwebadapter.WebViewActivity");

        // Yandex
        adUnitActivities.add("com.yandex.mobile.ads.common.AdActivity");

        // Each register call receives the same set as its first argument, so every group lands in
        // the one collection that the method returns.
        ActivityRegistry.register(adUnitActivities,
                "com.my.target.common.MyTargetActivity",
                "com.inmobi.ads.rendering.InMobiAdActivity",
                "com.ironsource.sdk.controller.ControllerActivity",
                "com.ironsource.sdk.controller.InterstitialActivity");

        ActivityRegistry.register(adUnitActivities,
                "com.ironsource.sdk.controller.OpenUrlActivity",
                "com.tapjoy.TJAdUnitActivity",
                "com.tapjoy.mraid.view.ActionHandler",
                "com.tapjoy.mraid.view.Browser");

        ActivityRegistry.register(adUnitActivities,
                "com.tapjoy.TJContentActivity",
                "com.vungle.warren.ui.VungleActivity",
                "com.chartboost.sdk.view.CBImpressionActivity",
                "com.google.android.gms.auth.api.signin.internal.SignInHubActivity");

        ActivityRegistry.register(adUnitActivities,
                "com.applovin.adview.AppLovinFullscreenActivity",
                "com.applovin.sdk.AppLovinWebViewActivity",
                "com.applovin.mediation.hybridAds.MaxHybridMRecAdActivity",
                "com.applovin.mediation.hybridAds.MaxHybridNativeAdActivity");

        ActivityRegistry.register(adUnitActivities,
                "com.applovin.mediation.MaxDebuggerActivity",
                "com.applovin.mediation.MaxDebuggerDetailActivity",
                "com.applovin.mediation.MaxDebuggerMultiAdActivity",
                "com.applovin.mediation.MaxDebuggerAdUnitsListActivity");

        ActivityRegistry.register(adUnitActivities,
                "com.applovin.mediation.MaxDebuggerAdUnitDetailActivity",
                "com.applovin.mediation.MaxDebuggerTestLiveNetworkActivity",
                "com.applovin.mediation.MaxDebuggerTestModeNetworkActivity",
                "com.applovin.creative.MaxCreativeDebuggerActivity");

        ActivityRegistry.register(adUnitActivities,
                "com.applovin.creative.MaxCreativeDebuggerDisplayedAdActivity",
                "com.google.android.gms.common.api.GoogleApiActivity",
                "com.mobilefuse.sdk.MobileFuseFullscreenActivity",
                "com.mobilefuse.sdk.MobileFuseFullscreenTransparentActivity");

        ActivityRegistry.register(adUnitActivities,
                "com.mobilefuse.sdk.experimental.NativeInterstitialActivity",
                "com.google.android.gms.ads.AdActivity",
                "com.google.android.gms.ads.OutOfContextTestingActivity",
                "com.facebook.ads.AudienceNetworkActivity");

        ActivityRegistry.register(adUnitActivities,
                "com.unity3d.services.ads.adunit.AdUnitActivity",
                "com.unity3d.services.ads.adunit.AdUnitTransparentActivity",
                "com.unity3d.services.ads.adunit.AdUnitTransparentSoftwareActivity",
                "com.unity3d.services.ads.adunit.AdUnitSoftwareActivity");

        ActivityRegistry.register(adUnitActivities,
                "com.smaato.sdk.rewarded.view.RewardedInterstitialAdActivity",
                "com.smaato.sdk.interstitial.view.InterstitialAdActivity",
                "com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity",
                "com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity");

        ActivityRegistry.register(adUnitActivities,
                "com.bytedance.sdk.openadsdk.activity.TTPlayableLandingPageActivity",
                "com.bytedance.sdk.openadsdk.activity.TTVideoLandingPageActivity",
                "com.bytedance.sdk.openadsdk.activity.TTVideoLandingPageLink2Activity",
                "com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity");

        ActivityRegistry.register(adUnitActivities,
                "com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity",
                "com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity",
                "com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity",
                "com.bytedance.sdk.openadsdk.activity.TTInterstitialActivity");

        ActivityRegistry.register(adUnitActivities,
                "com.bytedance.sdk.openadsdk.activity.TTInterstitialExpressActivity",
                "com.bytedance.sdk.openadsdk.activity.TTDelegateActivity",
                "com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity",
                "com.bytedance.sdk.openadsdk.activity.TTAppOpenAdActivity");

        ActivityRegistry.register(adUnitActivities,
                "com.bytedance.sdk.openadsdk.adapter.PangleAdInterstitialActivity",
                "com.pubmatic.sdk.webrendering.mraid.POBVideoPlayerActivity",
                "com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity",
                "com.mobilefuse.sdk.ad.rendering.splashad.MobileFuseSplashAdActivity");

        ActivityRegistry.register(adUnitActivities,
                "com.pubmatic.sdk.common.browser.POBInternalBrowserActivity",
                "com.amazon.device.ads.DTBInterstitialActivity",
                "com.amazon.device.ads.DTBAdActivity",
                "com.amazon.aps.ads.activity.ApsInterstitialActivity");

        ActivityRegistry.register(adUnitActivities,
                "com.fyber.inneractive.sdk.activities.InneractiveInternalBrowserActivity",
                "com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity",
                "com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivityCore",
                "com.fyber.inneractive.sdk.activities.InternalStoreWebpageActivity");

        ActivityRegistry.register(adUnitActivities,
                "com.fyber.inneractive.sdk.activities.FyberReportAdActivity",
                "com.mbridge.msdk.interstitial.view.MBInterstitialActivity",
                "com.mbridge.msdk.reward.player.MBRewardVideoActivity",
                "com.mbridge.msdk.activity.MBCommonActivity");

        ActivityRegistry.register(adUnitActivities,
                "com.mbridge.msdk.out.LoadingActivity",
                "io.bidmachine.nativead.view.VideoPlayerActivity",
                "net.pubnative.lite.sdk.consent.UserConsentActivity",
                "net.pubnative.lite.sdk.interstitial.activity.MraidInterstitialActivity");

        ActivityRegistry.register(adUnitActivities,
                "net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity",
                "net.pubnative.lite.sdk.rewarded.activity.MraidRewardedActivity",
                "net.pubnative.lite.sdk.rewarded.activity.VastRewardedActivity",
                "com.explorestack.iab.mraid.MraidActivity");

        // The last two names are added directly because they do not fill another group of four;
        // the set is returned only after all groups are in.
        adUnitActivities.add("com.explorestack.iab.mraid.MraidDialogActivity");
        adUnitActivities.add("com.explorestack.iab.vast.activity.VastActivity");
        return adUnitActivities;
    }

    /**
     * Runs three stages in a fixed order: APS, then PubMatic, then MAX. Each stage has its own
     * catch, so an exception in APS or PubMatic setup is only logged and MAX setup still runs.
     * Only a failure in the MAX stage reaches callback.onFailure. Success is reported through
     * maxSdkHolder.initialize, which receives the same callback.
     */
    @Override
    public void initSdk(Application app, String sdkKey, Map<String, Object> extrasMap, InitCallback callback) {
        // apsInit
        Logger2.info("ADSDK_ApplovinMax_MaxInitHelper", "init Aps");
        // The whole APS stage is wrapped so that any exception from AdRegistration is logged as an
        // error and the method moves on to PubMatic.
        try {
            String apsAppKey = null;
            // The inner catch covers a null extrasMap and a value that is not a String. In both
            // cases apsAppKey stays null and the empty-key branch below runs.
            try {
                if (extrasMap.containsKey("apsAppKey")) {
                    apsAppKey = (String) extrasMap.get("apsAppKey");
                }
            } catch (Throwable e) {
                if (AdUtils.debug) {
                    Logger2.info("ADSDK_ApplovinMax_MaxInitHelper", "init Aps get attachNetWorkInfo failed：" + e);
                }
            }
            // With a null or empty key, no AdRegistration call is made at all; APS is simply left
            // unconfigured and only a log line records it.
            if (TextUtils.isEmpty(apsAppKey)) {
                Logger2.info("ADSDK_ApplovinMax_MaxInitHelper", "init Aps fail apsAppKey is null");
            } else {
                if (AdUtils.debug) {
                    Logger2.info("ADSDK_ApplovinMax_MaxInitHelper", "init Aps：" + apsAppKey);
                }
                // Test and logging flags follow the SDK's global AdUtils switches, so release
                // builds with debug off get neither APS test ads nor APS logging.
                AdRegistration.enableTesting(AdUtils.testMode);
                AdRegistration.enableLogging(AdUtils.debug);

                // Registers the APS app key with the application context; the network info, MRAID
                // versions and policy are set after this registration.
                AdRegistration.getInstance(apsAppKey, app);
                // Marks APS traffic as being mediated through MAX, which matches the way the
                // create methods pass APS results into MAX as local extras.
                AdRegistration.setAdNetworkInfo(new DTBAdNetworkInfo(DTBAdNetwork.MAX));
                AdRegistration.setMRAIDSupportedVersions(new String[]{"1.0", "2.0", "3.0"});
                AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);

            }
        } catch (Throwable e) {
            Logger2.error("ADSDK_ApplovinMax_MaxInitHelper", "init Aps exception = " + e.getMessage());
        }

        Logger2.info("ADSDK_ApplovinMax_MaxInitHelper", "init PubMatic");
        // PubMatic stage: fills the shared PubMaticSettings singleton and sets the PubMatic log
        // level; any exception here is only logged.
        try {
            // Pm
            Endpoint endpoint = new Endpoint();
            try {
                // Chooses the store URL from the package name suffix. For example, a package
                // ending in ".amz" gets the Amazon app store link, while any other package gets
                // the Google Play details link. The package name is appended in both cases.
                String storeUrl;
                String packageName = app.getPackageName();
                if (!TextUtils.isEmpty(packageName) && packageName.endsWith(".amz")) {
                    storeUrl = "http://www.amazon.com/gp/mas/dl/android?p=" + packageName;
                } else {
                    storeUrl = "https://play.google.com/store/apps/details?id=" + packageName;
                }
                // new URL can throw MalformedURLException; the inner catch only prints the stack
                // trace, and the endpoint object is still stored below without its URL.
                endpoint.endpoint = new URL(storeUrl);
                Logger2.info("ADSDK_ApplovinMax_MaxInitHelper", "init PubMatic，add storeURL：" + storeUrl);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The endpoint, publisher id and enabled flag are written onto the same singleton
            // instance, which other code reading PubMaticSettings will see.
            PubMaticSettings.getInstance().endpoint = endpoint;
            PubMaticSettings.getInstance().publisherId = "1YNN";
            // PubMatic logging is fully on when AdUtils.debug is set and off otherwise, using the
            // a_2 log-level values as they stand.
            POBLog.setLogLevel(AdUtils.debug ? com.pubmatic.sdk.common.a_2.All : com.pubmatic.sdk.common.a_2.Off);

            // enabled is written last, after the endpoint and publisher id are stored.
            PubMaticSettings.getInstance().enabled = false;
        } catch (Throwable e) {
            Logger2.error("ADSDK_ApplovinMax_MaxInitHelper", "init PubMatic exception = " + e.getMessage());
        }

        // MAX stage: privacy flags and SDK settings are applied before AppLovinSdk.getInstance,
        // and the SDK is initialised last. Any exception in this stage is reported to the
        // callback.
        try {
            // Max
            MaxSdkHolder maxSdkHolder = new MaxSdkHolder(app, extrasMap);
            // Passes an empty data-processing-options array to the Facebook Audience Network
            // settings.
            AdSettings.setDataProcessingOptions(new String[]{}); // FB
            // The three AppLovin privacy values are fixed here rather than read from extrasMap:
            // consent granted, not age restricted, and do-not-sell off.
            AppLovinPrivacySettings.setHasUserConsent(true, app);
            AppLovinPrivacySettings.setIsAgeRestrictedUser(false, app);
            AppLovinPrivacySettings.setDoNotSell(false, app);

            // A fresh settings object is stored on the holder so the same instance configured
            // below is the one handed to getInstance.
            maxSdkHolder.settings = new AppLovinSdkSettings(app);
            // verbose logging only in debug
            maxSdkHolder.settings.setVerboseLogging(AdUtils.debug);

            // Location collection is turned off and ads are not muted for every MAX ad unit.
            maxSdkHolder.settings.setLocationCollectionEnabled(false);
            maxSdkHolder.settings.setMuted(false);

            // A value that is not a List fails the cast and leaves allAdUnitIds null. The element
            // type is not checked at this point, because generics are erased.
            List<String> allAdUnitIds = null;
            try {
                allAdUnitIds = (List<String>) extrasMap.get("allAdUnitIds");
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // Initialization ad unit ids are only passed when the list is non-null and non-empty;
            // otherwise MAX keeps its default.
            if (allAdUnitIds != null && !allAdUnitIds.isEmpty()) {
                maxSdkHolder.settings.setInitializationAdUnitIds(allAdUnitIds);
            }
            // The SDK is obtained with the settings configured above and the application stored in
            // the holder.
            maxSdkHolder.sdk = AppLovinSdk.getInstance(maxSdkHolder.settings, maxSdkHolder.app);
            // prefer the in-memory uuid, else the stored one
            AnalyticsConfig2 analyticsConfig = AnalyticsConfig2.Holder.instance;
            String uuid;
            if (!TextUtils.isEmpty(analyticsConfig.value)) {
                uuid = analyticsConfig.value;
            } else {
                uuid = SharedPrefsProvider.getInstance(maxSdkHolder.app).prefs.getString("adsdk_uuid", "");
            }
            // An empty result from both sources leaves the MAX user identifier unset rather than
            // setting it to an empty string.
            if (!TextUtils.isEmpty(uuid)) {
                maxSdkHolder.sdk.setUserIdentifier(uuid);
            }

            // The holder finishes initialisation and is responsible for calling the callback on
            // success.
            maxSdkHolder.initialize(callback);
        } catch (Throwable e) {
            // Any throwable from the MAX stage becomes an AdapterError with code 1002. For
            // example, the message "boom" yields "adapterInitFail:boom", and a null message yields
            // "adapterInitFail:null" through string concatenation.
            Logger2.error("ADSDK_ApplovinMax_MaxInitHelper", "init Max exception = " + e.getMessage());

            String msg = e.getMessage();
            AdapterError adapterError = new AdapterError(1002, "adapterInitFail" + ":" + msg);
            callback.onFailure(adapterError);
        }
    }

    /**
     * Only interstitial and rewarded ads are asked for readiness; a MaxAdView, any other object or
     * null falls through to false, since instanceof is false for null.
     */
    @Override
    public boolean isAdReady(Object ad) {
        if (ad instanceof MaxInterstitialAd) {
            return ((MaxInterstitialAd) ad).isReady();
        }
        if (ad instanceof MaxRewardedAd) {
            return ((MaxRewardedAd) ad).isReady();
        }
        return false;
    }


    /**
     * Acts only on a banner attached to a parent. A detached banner is left as it is, because
     * onAdLoaded already stops refresh for banners loaded without a parent.
     */
    @Override
    public void pauseAdView(MaxAdView ad) {
        if (ad.getParent() == null) {
            return;
        }
        // Hiding with GONE frees the banner's layout space, and stopping auto refresh prevents new
        // loads while it is hidden.
        ad.setVisibility(View.GONE);
        ad.stopAutoRefresh();
        Logger2.info("ADSDK_ApplovinMax", "pauseBanner");
    }

    /**
     * Mirror of pauseAdView: restores visibility and refresh only for a banner that still has a
     * parent.
     */
    @Override
    public void resumeAdView(MaxAdView ad) {
        if (ad.getParent() == null) {
            return;
        }
        ad.setVisibility(View.VISIBLE);
        ad.startAutoRefresh();
        Logger2.info("ADSDK_ApplovinMax", "resumeBanner");
    }


    /**
     * Platform identifier reported to the mediation layer for every ad created by this adapter.
     */
    @Override
    public String getPlatformName() {
        return "max";
    }

    /**
     * Returns null without loading when there is no top activity. Otherwise it builds and
     * configures the banner, wires its listeners and starts either an APS request or a direct MAX
     * load. It returns the view before the load completes, so load results arrive later through
     * the listeners.
     */
    @Override
    public MaxAdView createBannerAd(String slotId, Map<String, Object> extrasMap) {
        if (AdUtils.debug) {
            Logger2.info("ADSDK_ApplovinMax", "loadBannerAd：" + slotId);
        }

        Activity activity = getTopActivity();
        if (activity == null) {
            return null;
        }

        if (AdUtils.debug) {
            Logger2.info("ADSDK_ApplovinMax", "loadBannerAd：" + activity.getLocalClassName());
        }

        // The banner is created with the current top activity, which is also used below to compute
        // its pixel height.
        MaxAdView maxAdView = new MaxAdView(slotId, activity);
        maxAdView.setGravity(Gravity.CENTER);
        //不会自动重试
        if (MaxUtils.shouldDisableRetries(extrasMap)) {
            maxAdView.setExtraParameter("disable_auto_retries", "true");
            if (AdUtils.debug) {
                Logger2.info("ADSDK_ApplovinMax", "disable banner auto retry, adUnitId:" + slotId);
            }
        }
        // In test mode, pm_test_mode is set as a local extra on the banner.
        if (AdUtils.testMode) {
            maxAdView.setLocalExtraParameter("pm_test_mode", Boolean.TRUE);
        }
        MaxAdFormat maxAdFormat = MaxAdFormat.BANNER;

        // The height comes from MAX's adaptive banner size in dp, converted to pixels for this
        // activity. For example, 50 dp on a screen of density 2.0 becomes 100 px; the width always
        // matches the parent.
        int height = AppLovinSdkUtils.dpToPx(activity, maxAdFormat.getAdaptiveSize(activity).getHeight());
        maxAdView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        maxAdView.setExtraParameter("adaptive_banner", "true");

        // The APS slot id is resolved once here and captured by every listener, so it is included
        // in the bundles built by MaxUtils.
        String apsSlotId = ApsHelper.getApsSlotId(AdType.BANNER, extrasMap);

        // Banner display reporting is driven by revenue events: notifyAdDisplayed,
        // notifyShowCallbackReceived and notifyShowEvent are all called here, and each paid
        // refresh reports again.
        maxAdView.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                if (AdUtils.debug) {
                    Logger2.info("ADSDK_ApplovinMax", "Banner onAdRevenuePaid " + slotId + "ecpm：" + ad.getRevenue() + " Precision：" + ad.getRevenuePrecision());
                }
                // The placement key combines the MAX slot id with the network placement of the ad
                // that paid, so different networks on one slot are reported under different keys.
                String autoSlotId = ad.getNetworkPlacement();
                String placement = MaxUtils.getPlacementKey(slotId, autoSlotId);
                notifyAdDisplayed(slotId, placement, false);
                notifyShowCallbackReceived(slotId, placement, false, MaxUtils.getAdBundle(ad, apsSlotId));
                notifyShowEvent(1, slotId, placement, MaxUtils.getRevenueBundle(ad, apsSlotId));
            }
        });
        // Expanded, collapsed, displayed and hidden events are ignored for banners; clicks, load
        // results and display failures are forwarded.
        maxAdView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (AdUtils.debug) {
                    Logger2.info("ADSDK_ApplovinMax", "Banner onAdClicked " + slotId);
                }
                String autoSlotId = ad.getNetworkPlacement();
                String placement = MaxUtils.getPlacementKey(slotId, autoSlotId);
                notifyAdClicked(slotId, placement, MaxUtils.getAdBundle(ad, apsSlotId));
            }

            // A new random token is used for both notifyLoadStarted and notifyLoadFailed, so the
            // start and failure calls share one key. The ad unit id is the one MAX reports.
            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (AdUtils.debug) {
                    Logger2.info("ADSDK_ApplovinMax", "Banner onAdLoadFailed " + error);
                }
                String token = UUID.randomUUID().toString();
                notifyLoadStarted(adUnitId, token);
                notifyLoadFailed(adUnitId, token, MaxUtils.toAdapterError(error));
            }

            // Each successful load, refreshes included, produces a notifyLoadStarted and
            // notifyLoadSuccess pair keyed by the placement key.
            @Override
            public void onAdLoaded(MaxAd ad) {
                // A banner that loads before it is attached stops refreshing; showBannerAd or
                // resumeAdView starts refresh again once it is in a container.
                if (maxAdView.getParent() == null) {
                    // Stop refreshing while the banner is not attached to a view
                    maxAdView.stopAutoRefresh();
                }
                // A random token is stored in MaxUtils.tokenCache under the slot id joined with
                // the network placement. For example, "slotA" and "p1" give the key "slotAp1", and
                // a null placement gives "slotAnull" through concatenation.
                String autoSlotId = ad.getNetworkPlacement();
                String key = slotId + autoSlotId;
                String token = UUID.randomUUID().toString();
                MaxUtils.tokenCache.put(key, token);
                String placement = MaxUtils.getPlacementKey(slotId, ad.getNetworkPlacement());
                notifyLoadStarted(slotId, placement);
                notifyLoadSuccess(slotId, placement, MaxUtils.getRevenueBundle(ad, apsSlotId));
                if (AdUtils.debug) {
                    Logger2.info("ADSDK_ApplovinMax", "Banner onLoad " + slotId);
                }
            }

            // Display failures are reported under the same placement key form used for clicks and
            // revenue, with an error bundle that includes the APS slot id.
            @Override
            public void onAdDisplayFailed(MaxAd ad, com.applovin.mediation.MaxError error) {
                if (AdUtils.debug) {
                    Logger2.info("ADSDK_ApplovinMax", "Banner onAdDisplayFailed " + slotId);
                }
                String autoSlotId = ad.getNetworkPlacement();
                String token = MaxUtils.getPlacementKey(slotId, autoSlotId);
                notifyShowFailed(slotId, token, MaxUtils.toAdapterError(error), MaxUtils.getErrorBundle(ad, apsSlotId, error));
            }
        });

        // Every path ends in maxAdView.loadAd(). The APS error or response is attached as a local
        // extra first, so it is already on the banner when that load starts. The banner does not
        // call notifyLoadStarted here; its listener does that when the load finishes.
        ApsHelper.DtbAdCallback callback = new ApsHelper.DtbAdCallback() {
            @Override
            public void fallbackLoad() {
                maxAdView.loadAd();
            }

            @Override
            public void onFailure(@NonNull AdError adError) {
                maxAdView.setLocalExtraParameter("amazon_ad_error", adError);
                maxAdView.loadAd();
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse response) {
                maxAdView.setLocalExtraParameter("amazon_ad_response", response);
                maxAdView.loadAd();
            }
        };
        Logger2.info("ADSDK_ApplovinMax_Aps", "Banner load start");
        // When the APS slot id is empty, or ApsHelper reports APS unusable, no DTBAdRequest is
        // made and MAX loads with no Amazon extra.
        if (ApsHelper.isApsUnavailable(apsSlotId)) {
            if (AdUtils.debug) {
                Logger2.info("ADSDK_ApplovinMax_Aps", "Banner not load, " + (TextUtils.isEmpty(apsSlotId) ? "aps adUnitId is empty" : "aps init fail"));
            }
            // APS cannot be used, so load Max directly
            callback.fallbackLoad();
        } else {
            if (AdUtils.debug) {
                Logger2.info("ADSDK_ApplovinMax_Aps", "Banner DTBAdRequest start：" + apsSlotId);
            }
            // The APS request uses MAX's standard banner size rather than the adaptive height used
            // for the view's layout.
            AppLovinSdkUtils.Size adSize = maxAdFormat.getSize();
            DTBAdSize size = new DTBAdSize(adSize.getWidth(), adSize.getHeight(), apsSlotId);
            DTBAdRequest dtbAdRequest = new DTBAdRequest();
            // The DTBAdRequest is given that single size, and its ApsBannerCallback wraps the
            // callback above, so MAX loads once APS answers.
            dtbAdRequest.setSizes(size);
            //Aps
            dtbAdRequest.loadAd(new ApsBannerCallback(callback));
        }
        // The view is returned while APS or MAX loading may still be in progress.
        return maxAdView;
    }


    /**
     * Same flow as the banner, with two differences: every notification uses getSlotId(slotId) as
     * its token, and load start is reported right after each loadAd call instead of from the
     * listener. Returns null without loading when there is no top activity.
     */
    @Override
    public MaxInterstitialAd createInterstitialAd(String slotId, Map<String, Object> extrasMap) {
        if (AdUtils.debug) {
            Logger2.info("ADSDK_ApplovinMax", "loadInterAd：" + slotId);
        }

        Activity activity = getTopActivity();
        if (activity == null) {
            return null;
        }

        if (AdUtils.debug) {
            Logger2.info("ADSDK_ApplovinMax", "loadInterAd：" + activity.getLocalClassName());
        }

        // Captured by the listeners below so that click, close, revenue and error bundles carry
        // the APS slot id.
        String apsSlotId = ApsHelper.getApsSlotId(AdType.INTERSTITIAL, extrasMap);
        MaxInterstitialAd maxInterstitialAd = new MaxInterstitialAd(slotId, activity);

        if (MaxUtils.shouldDisableRetries(extrasMap)) {
            maxInterstitialAd.setExtraParameter("disable_auto_retries", "true");
            if (AdUtils.debug) {
                Logger2.info("ADSDK_ApplovinMax", "disable inter auto retry, adUnitId:" + slotId);
            }
        }
        if (AdUtils.testMode) {
            maxInterstitialAd.setLocalExtraParameter("pm_test_mode", Boolean.TRUE);
        }
        // Revenue events report the show callback and show event; notifyAdDisplayed for
        // interstitials is called from showInterstitialAd instead.
        maxInterstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                if (AdUtils.debug) {
                    Logger2.info("ADSDK_ApplovinMax", "InterstitialAd onAdRevenuePaid " + slotId + " ecpm：" + ad
                            .getRevenue() + " Precision：" + ad.getRevenuePrecision());
                }
                notifyShowCallbackReceived(slotId, getSlotId(slotId), false, MaxUtils.getAdBundle(ad, apsSlotId));
                notifyShowEvent(1, slotId, getSlotId(slotId), MaxUtils.getRevenueBundle(ad, apsSlotId));
            }
        });
        maxInterstitialAd.setListener(new MaxAdListener() {

            @Override
            public void onAdLoaded(MaxAd ad) {
                if (AdUtils.debug) {
                    Logger2.info("ADSDK_ApplovinMax", "InterstitialAd onAdLoaded " + slotId + " ecpm：" + ad
                            .getRevenue() + " precision：" + ad.getRevenuePrecision());
                }
                String token = getSlotId(slotId);
                notifyLoadSuccess(slotId, token, MaxUtils.getRevenueBundle(ad, apsSlotId));
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (AdUtils.debug) {
                    Logger2.info("ADSDK_ApplovinMax", "InterstitialAd onAdDisplayed " + slotId);
                }
            }

            // The close is forwarded only when a show callback is registered for this slot id;
            // with none registered, the hide is only logged.
            @Override
            public void onAdHidden(MaxAd ad) {
                if (AdUtils.debug) {
                    Logger2.info("ADSDK_ApplovinMax", "InterstitialAd onAdHidden " + slotId);
                }
                String token = getSlotId(slotId);
                Bundle bundle = MaxUtils.getAdBundle(ad, apsSlotId);
                if (showCallbacks.containsKey(slotId)) {
                    showCallbacks.get(slotId).onAdClosed(slotId, token, bundle);
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (AdUtils.debug) {
                    Logger2.info("ADSDK_ApplovinMax", "InterstitialAd onAdClicked " + slotId);
                }
                String token = getSlotId(slotId);
                notifyAdClicked(slotId, token, MaxUtils.getAdBundle(ad, apsSlotId));
            }

            // Uses the ad unit id MAX reports, not the captured slotId, for both the token and the
            // failure notification.
            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (AdUtils.debug) {
                    Logger2.info("ADSDK_ApplovinMax", "InterstitialAd onAdLoadFailed " + adUnitId);
                }
                String token = getSlotId(adUnitId);
                notifyLoadFailed(adUnitId, token, MaxUtils.toAdapterError(error));
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, com.applovin.mediation.MaxError error) {
                if (AdUtils.debug) {
                    Logger2.info("ADSDK_ApplovinMax", "InterstitialAd onAdDisplayFailed " + slotId);
                }
                String token = getSlotId(slotId);
                notifyShowFailed(slotId, token, MaxUtils.toAdapterError(error), MaxUtils.getErrorBundle(ad, apsSlotId, error));
            }
        });
        // Each branch calls loadAd and then notifyLoadStarted, so a load start is reported exactly
        // once for every path, APS or not.
        ApsHelper.DtbAdCallback callback = new ApsHelper.DtbAdCallback() {
            @Override
            public void fallbackLoad() {
                maxInterstitialAd.loadAd();
                notifyLoadStarted(slotId, getSlotId(slotId));
            }

            @Override
            public void onFailure(@NonNull AdError adError) {
                maxInterstitialAd.setLocalExtraParameter("amazon_ad_error", adError);
                maxInterstitialAd.loadAd();
                notifyLoadStarted(slotId, getSlotId(slotId));
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse response) {
                maxInterstitialAd.setLocalExtraParameter("amazon_ad_response", response);
                maxInterstitialAd.loadAd();
                notifyLoadStarted(slotId, getSlotId(slotId));
            }
        };
        Logger2.info("ADSDK_ApplovinMax_Aps", "Inter load start");
        if (ApsHelper.isApsUnavailable(apsSlotId)) {
            if (AdUtils.debug) {
                Logger2.info("ADSDK_ApplovinMax_Aps", "Inter not load, " + (TextUtils.isEmpty(apsSlotId) ? "aps adUnitId is empty" : "aps init fail"));
            }
            // APS cannot be used, so load Max directly
            callback.fallbackLoad();
        } else {
            if (AdUtils.debug) {
                Logger2.info("ADSDK_ApplovinMax_Aps", "Inter DTBAdRequest start：" + apsSlotId);
            }
            DTBAdRequest dtbAdRequest = new DTBAdRequest();
            // APS is asked for a 320 by 480 video slot for interstitials; the same size is used
            // for rewarded ads.
            dtbAdRequest.setSizes(new DTBAdSize.DTBVideo(320, 480, apsSlotId));
            //Aps
            dtbAdRequest.loadAd(new ApsInterstitialCallback(callback));
        }
        // Returned while loading continues; readiness can be checked later through isAdReady.
        return maxInterstitialAd;
    }

    /**
     * Follows the interstitial flow and adds reward forwarding. The ad object comes from
     * MaxRewardedAd.getInstance instead of a constructor. Returns null without loading when there
     * is no top activity.
     */
    @Override
    public MaxRewardedAd createRewardedAd(String slotId, Map<String, Object> extrasMap) {
        if (AdUtils.debug) {
            Logger2.info("ADSDK_ApplovinMax", "loadRewardAd：" + slotId);
        }

        Activity activity = getTopActivity();
        if (activity == null) {
            return null;
        }

        if (AdUtils.debug) {
            Logger2.info("ADSDK_ApplovinMax", "loadRewardAd：" + activity.getLocalClassName());
        }

        String apsSlotId = ApsHelper.getApsSlotId(AdType.REWARDED, extrasMap);
        // The retry, test-mode, revenue and listener settings below are all applied to the
        // instance that getInstance returns for this slot id and activity.
        MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(slotId, activity);
        if (MaxUtils.shouldDisableRetries(extrasMap)) {
            rewardedAd.setExtraParameter("disable_auto_retries", "true");
            if (AdUtils.debug) {
                Logger2.info("ADSDK_ApplovinMax", "disable reward auto retry, adUnitId:" + slotId);
            }
        }
        if (AdUtils.testMode) {
            rewardedAd.setLocalExtraParameter("pm_test_mode", Boolean.TRUE);
        }
        rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                if (AdUtils.debug) {
                    Logger2.info("ADSDK_ApplovinMax", "RewardedAd onAdRevenuePaid " + slotId + " ecpm：" + ad
                            .getRevenue() + " Precision：" + ad.getRevenuePrecision());
                }
                notifyShowCallbackReceived(slotId, getSlotId(slotId), false, MaxUtils.getAdBundle(ad, apsSlotId));
                notifyShowEvent(1, slotId, getSlotId(slotId), MaxUtils.getRevenueBundle(ad, apsSlotId));
            }
        });
        rewardedAd.setListener(new MaxRewardedAdListener() {

            @Override
            public void onAdLoaded(MaxAd ad) {
                if (AdUtils.debug) {
                    Logger2.info("ADSDK_ApplovinMax", "RewardedAd onAdLoaded " + slotId + " ecpm：" + ad
                            .getRevenue() + " precision：" + ad.getRevenuePrecision());
                }
                notifyLoadSuccess(slotId, getSlotId(slotId), MaxUtils.getRevenueBundle(ad, apsSlotId));
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (AdUtils.debug) {
                    Logger2.info("ADSDK_ApplovinMax", "RewardedAd onAdDisplayed " + slotId);
                }
            }

            // As with interstitials, a close reaches the mediation layer only when a show callback
            // is registered for this slot id.
            @Override
            public void onAdHidden(MaxAd ad) {
                if (AdUtils.debug) {
                    Logger2.info("ADSDK_ApplovinMax", "RewardedAd onAdHidden " + slotId);
                }
                String token = getSlotId(slotId);
                Bundle bundle = MaxUtils.getAdBundle(ad, apsSlotId);
                if (showCallbacks.containsKey(slotId)) {
                    showCallbacks.get(slotId).onAdClosed(slotId, token, bundle);
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (AdUtils.debug) {
                    Logger2.info("ADSDK_ApplovinMax", "RewardedAd onAdClicked " + slotId);
                }
                String token = getSlotId(slotId);
                notifyAdClicked(slotId, token, MaxUtils.getAdBundle(ad, apsSlotId));
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (AdUtils.debug) {
                    Logger2.info("ADSDK_ApplovinMax", "RewardedAd onAdLoadFailed " + adUnitId);
                }
                String token = getSlotId(adUnitId);
                notifyLoadFailed(adUnitId, token, MaxUtils.toAdapterError(error));
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, com.applovin.mediation.MaxError error) {
                if (AdUtils.debug) {
                    Logger2.info("ADSDK_ApplovinMax", "RewardedAd onAdDisplayFailed " + slotId);
                }
                String token = getSlotId(slotId);
                notifyShowFailed(slotId, token, MaxUtils.toAdapterError(error), MaxUtils.getErrorBundle(ad, apsSlotId, error));
            }

            // Video start and completion are not reported; the reward itself is reported in
            // onUserRewarded.
            @Override
            public void onRewardedVideoStarted(MaxAd ad) {

            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {

            }

            // The reward is forwarded to the registered show callback through onAdRewarded, with
            // the same token and bundle form as the close event.
            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                if (AdUtils.debug) {
                    Logger2.info("ADSDK_ApplovinMax", "RewardedAd onUserRewarded " + slotId);
                }
                String token = getSlotId(slotId);
                Bundle bundle = MaxUtils.getAdBundle(ad, apsSlotId);
                if (showCallbacks.containsKey(slotId)) {
                    showCallbacks.get(slotId).onAdRewarded(slotId, token, bundle);
                }
            }
        });
        // Same three paths as the interstitial: an optional Amazon extra, then loadAd, then
        // notifyLoadStarted with the getSlotId token.
        ApsHelper.DtbAdCallback callback = new ApsHelper.DtbAdCallback() {
            @Override
            public void fallbackLoad() {
                rewardedAd.loadAd();
                notifyLoadStarted(slotId, getSlotId(slotId));
            }

            @Override
            public void onFailure(@NonNull AdError adError) {
                rewardedAd.setLocalExtraParameter("amazon_ad_error", adError);
                rewardedAd.loadAd();
                notifyLoadStarted(slotId, getSlotId(slotId));
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse response) {
                rewardedAd.setLocalExtraParameter("amazon_ad_response", response);
                rewardedAd.loadAd();
                notifyLoadStarted(slotId, getSlotId(slotId));
            }
        };
        Logger2.info("ADSDK_ApplovinMax_Aps", "Reward load start");
        if (ApsHelper.isApsUnavailable(apsSlotId)) {
            if (AdUtils.debug) {
                Logger2.info("ADSDK_ApplovinMax_Aps", "Reward not load, " + (TextUtils.isEmpty(apsSlotId) ? "aps adUnitId is empty" : "aps init fail"));
            }
            // APS cannot be used, so load Max directly
            callback.fallbackLoad();
        } else {
            if (AdUtils.debug) {
                Logger2.info("ADSDK_ApplovinMax_Aps", "Reward DTBAdRequest start：" + apsSlotId);
            }
            DTBAdRequest dtbAdRequest = new DTBAdRequest();
            // Rewarded APS requests use the same 320 by 480 video size as interstitials, paired
            // with ApsRewardedCallback.
            dtbAdRequest.setSizes(new DTBAdSize.DTBVideo(320, 480, apsSlotId));
            //Aps
            dtbAdRequest.loadAd(new ApsRewardedCallback(callback));
        }
        return rewardedAd;
    }


    /**
     * Makes the banner and its container visible, starts refresh, clears the container and adds
     * the banner centred at full width and content height. Display itself is reported later by the
     * banner's revenue listener.
     */
    @Override
    public void showBannerAd(String slotId, MaxAdView view, ViewGroup viewGroup) {
        if (AdUtils.debug) {
            Logger2.info("ADSDK_ApplovinMax", "showBanner: " + slotId);
        }

        view.setVisibility(View.VISIBLE);
        // Restarts refresh that onAdLoaded or pauseAdView may have stopped while the banner was
        // detached or hidden.
        view.startAutoRefresh();
        if (viewGroup.getVisibility() != View.VISIBLE) {
            viewGroup.setVisibility(View.VISIBLE);
        }

        // Clearing the container first also detaches the banner if it was already inside it. For
        // example, a banner shown twice in the same container has no parent by the check below and
        // is simply added back.
        viewGroup.removeAllViews();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
        );
        // addView throws IllegalStateException if the view still has a parent, so the banner is
        // removed from its old parent first; other children of that parent stay.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        viewGroup.addView(view, layoutParams);
    }

    @Override
    public void showInterstitialAd(String slotId, MaxInterstitialAd interstitialAd) {
        if (AdUtils.debug) {
            Logger2.info("ADSDK_ApplovinMax", "showInterAd: " + slotId);
        }

        // notifyAdDisplayed is sent as soon as showAd is called, not from the MAX onAdDisplayed
        // event, which only logs.
        interstitialAd.showAd();
        notifyAdDisplayed(slotId, getSlotId(slotId), false);
    }

    @Override
    public void showRewardedAd(String slotId, MaxRewardedAd rewardedAd) {
        if (AdUtils.debug) {
            Logger2.info("ADSDK_ApplovinMax", "showRewardAd: " + slotId);
        }

        // As with interstitials, display is reported right after showAd; the reward and close come
        // later through the listener set in createRewardedAd.
        rewardedAd.showAd();
        notifyAdDisplayed(slotId, getSlotId(slotId), false);
    }
}
