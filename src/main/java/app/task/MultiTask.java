/*
 * Packs one of thirty deferred actions into a single Runnable. Each constructor overload stores
 * two arguments in obj and obj2 and fixes a distinct arityTag, and run() switches on that tag to
 * cast them back. Most branches only forward the pair to one static method. The rest do their work
 * here: they load event config, hand attribution data and revenue to an EventHub's events,
 * initialise its country filter and merge a stored lifetime value, read the advertising id, and
 * report start-up failures to an InitCallback.
 */
package app.task;

import android.app.ApplicationExitInfo;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowInsets;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.inmobi.media.b2;
import com.inmobi.media.k6_2;
import com.inmobi.media.o3_2;
import com.inmobi.media.qd_2;
import com.inmobi.media.t7_2;
import com.inmobi.media.tc_2;
import com.inmobi.media.z1_2;
import com.inmobi.media.z6_2;
import com.inmobi.media.z7_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.drarania.luid.LUIDGenerator;
import com.drarania.purchase.PurchaseData;
import com.drarania.purchase.PurchaseInitParameter;
import com.drarania.purchase.event.BaseEventBuilder;
import com.drarania.purchase.event.EventManager;
import com.drarania.purchase.google.GooglePurchaseProcessor;
import com.drarania.purchase.google.listener.proxy.GoogleAcknowledgePurchaseListenerProxy;
import com.drarania.purchase.google.listener.proxy.GoogleBillingClientStateListenerProxy;
import com.drarania.purchase.restore.BaseRestoreProcessor;
import com.drarania.purchase.restore.PurchaseRestoreManager;
import com.minovex.abtest.AbTestManager;
import com.minovex.abtest.business.AbDataManager;
import com.minovex.abtest.business.AbResultManager;
import com.minovex.abtest.model.AbFinalData;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import analyze.AdIdCallbacks;
import app.util2.AnalyzeLogger;
import app.bridge.AdValue;
import app.bridge.ImpressionData;
import app.analytics3.InitCallback;
import app.support.ListenerRegistry;
import app.support.PrefsCache;
import app.ad.config.AdConfig2;
import core.CoreEntry;
import app.consent.AdapterError;
import app.helper.ConfigManager;
import log.Logger2;
import app.revenue.CountryFilter;
import app.revenue.Event;
import tracking.EventHub;
import tracking.LtvManager;

/**
 * Runs one of several deferred actions, chosen by the constructor that created it.
 */
public final class MultiTask implements Runnable {
    /**
     * Picks the branch in run(). Each constructor sets a distinct value from 0 to 29, and 29, set
     * by the Throwable overload, is handled by the default branch.
     */
    public final int arityTag;
    /**
     * Hold the constructor's arguments as Object. The casts in run() hold only because one
     * constructor sets these values together with the tag that selects them.
     */
    public final Object obj;
    public final Object obj2;

    @Override
    public final void run() {
        int i = this.arityTag;
        // Declared outside the switch but used only by case 14. It starts false and becomes true
        // only when the secure setting read there is non-zero.
        boolean limitAdTracking = false;
        switch (i) {
            // Cases 0 to 7 do no work here beyond casting the pair and forwarding it to a single
            // static method.
            case 0:
                k6_2.a((k6_2) this.obj, (b2) this.obj2);
                return;
            case 1:
                o3_2.a((WindowInsets) this.obj, (Context) this.obj2);
                return;
            case 2:
                com.inmobi.media.s0_2.a((com.inmobi.media.s0_2) this.obj, (ApplicationExitInfo) this.obj2);
                return;
            case 3:
                t7_2.a((z1_2) this.obj, (t7_2) this.obj2);
                return;
            case 4:
                // obj2 is passed on uncast, matching the Object parameter of its constructor.
                tc_2.a((tc_2) this.obj, this.obj2);
                return;
            case 5:
                z6_2.a((z6_2) this.obj, (Context) this.obj2);
                return;
            case 6:
                z7_2.a((z7_2) this.obj, (qd_2) this.obj2);
                return;
            case 7:
                InMobiSdk.c((SdkInitializationListener) this.obj, (String) this.obj2);
                return;
            case 8: {
                ConfigManager configManager = (ConfigManager) this.obj;
                ConfigManager.ConfigCallback configCallback = (ConfigManager.ConfigCallback) this.obj2;
                // A null ConfigManager fails here with NullPointerException before any reading
                // starts.
                Objects.requireNonNull(configManager);
                // The context comes from the shared registry's application field, not from the
                // caller.
                Context context = ListenerRegistry.InstanceHolder.instance.application;
                StringBuilder stringBuilder = new StringBuilder();
                // Whether or not anything is read, parseConfig still runs on the builder and
                // the callback still gets its result.
                if (context != null) {
                    // No asset file name is set, so nothing is read here.
                    if (!TextUtils.isEmpty(null)) {
                        InputStream inputStream = null;
                        try {
                            inputStream = context.getAssets().open(null);
                            byte[] buffer = new byte[1024];
                            while (true) {
                                int read = inputStream.read(buffer);
                                // read returns -1 at the end of the stream, and the loop also
                                // stops on 0. Each chunk of up to 1024 bytes is decoded with the
                                // platform default charset and appended.
                                if (read <= 0) {
                                    break;
                                }
                                stringBuilder.append(new String(buffer, 0, read));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            // Closing in finally releases the stream after a read failure too; a
                            // failure while closing is only printed.
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // When nothing was read the builder is empty, so parseConfig receives an empty
                // string.
                List<Event> events = configManager.parseConfig(stringBuilder.toString());
                ((com.google.firebase.c_2) configCallback).e(events);
                return;
            }
            case 9: {
                EventHub eventHub = (EventHub) this.obj;
                Map map = (Map) this.obj2;
                Objects.requireNonNull(eventHub);
                // A null map is ignored. Otherwise only non-empty values overwrite the stored
                // ones, so a missing or empty key keeps the previous status or source.
                if (map != null) {
                    CountryFilter countryFilter = eventHub.countryFilter;
                    Objects.requireNonNull(countryFilter);
                    String str = (String) map.get("af_status");
                    String str2 = (String) map.get("media_source");
                    if (!TextUtils.isEmpty(str)) {
                        countryFilter.getPrefsStore().edit().putString("sp_key_af_status", str).apply();
                    }
                    if (!TextUtils.isEmpty(str2)) {
                        countryFilter.getPrefsStore().edit().putString("sp_key_media_source", str2).apply();
                    }
                    // reload runs even when neither value was written.
                    countryFilter.reload();
                    if (Logger2.enabled) {
                        Logger2.debug("GRT_EventManager", "setAfData：" + eventHub.countryFilter);
                    }
                }
                return;
            }
            case 10: {
                EventHub eventHub = (EventHub) this.obj;
                AdValue adValue = (AdValue) this.obj2;
                Objects.requireNonNull(eventHub);
                // The try wraps the whole loop, so the first event that throws ends reporting for
                // the events after it. The error is printed and not rethrown.
                try {
                    for (Event event : eventHub.events) {
                        event.reportPurchase(adValue);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return;
            }
            case 11: {
                EventHub eventHub = (EventHub) this.obj;
                ImpressionData impressionData = (ImpressionData) this.obj2;
                Objects.requireNonNull(eventHub);
                try {
                    // The revenue is added to the lifetime total before any event reports the
                    // impression, so a failing event does not skip the addition.
                    LtvManager.Holder.INSTANCE.addRevenue(impressionData.revenue);
                    for (Event event : eventHub.events) {
                        event.reportAdImpression(impressionData);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return;
            }
            case 12: {
                EventHub eventHub = (EventHub) this.obj;
                AdConfig2 adConfig = (AdConfig2) this.obj2;
                CountryFilter countryFilter = eventHub.countryFilter;
                Objects.requireNonNull(countryFilter);
                Context context = ListenerRegistry.InstanceHolder.instance.application;
                PrefsCache.PrefsStore prefsStore = countryFilter.getPrefsStore();
                // Assigns the stored country to the filter and tests it in one step. Only when
                // none is stored is a country derived and saved, so later runs reuse the saved
                // value.
                if (TextUtils.isEmpty(countryFilter.country = prefsStore.prefs.getString("sp_key_country", ""))) {
                    String simCountryIso = null;
                    try {
                        // Any failure while getting the SIM country, including a null context, is
                        // printed, and the code then falls back to the default locale.
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                        if (telephonyManager != null) {
                            simCountryIso = telephonyManager.getSimCountryIso();
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    if (TextUtils.isEmpty(simCountryIso)) {
                        simCountryIso = Locale.getDefault().getCountry();
                    }
                    // The country is lowercased before it is stored; for example, a locale country
                    // of "US" is saved as "us".
                    String country = countryFilter.country = simCountryIso.toLowerCase();
                    prefsStore.edit().putString("sp_key_country", country).apply();
                }
                eventHub.countryFilter.reload();
                // Set after reload, so the filter ends with the config's timestamp whatever reload
                // does.
                eventHub.countryFilter.timestamp = adConfig.timestamp;
                if (Logger2.enabled) {
                    Logger2.debug("GRT_EventManager", "init：" + eventHub.countryFilter);
                }
                double parseDouble;
                try {
                    // A missing key yields "0". An unparsable value is printed and also treated as
                    // 0.0, which lets the legacy merge below run.
                    parseDouble = Double.parseDouble(PrefsCache.InstanceHolder.instance
                            .getDefaultStore(ListenerRegistry.InstanceHolder.instance.application).prefs.getString("sp_key_ltv", "0"));
                } catch (Throwable th) {
                    th.printStackTrace();
                    parseDouble = 0.0;
                }
                // Carries the legacy total LTV over when no LTV is stored yet.
                try {
                    // Any positive stored LTV ends the task here. A value of 0 or below goes on to
                    // copy the legacy total; for example, a legacy "12.5" becomes the new
                    // sp_key_ltv string.
                    if (parseDouble > 0.0) {
                        return;
                    }
                    PrefsCache instance = PrefsCache.InstanceHolder.instance;
                    ListenerRegistry contextHolder = ListenerRegistry.InstanceHolder.instance;
                    String totalLtv = instance.getStore(contextHolder.application, "minovex_adconfig").prefs.getString("minovex_total_ltv", "0");
                    instance.getDefaultStore(contextHolder.application).edit().putString("sp_key_ltv", totalLtv).apply();
                    // Removes the legacy store's entry from the stores map once its value has been
                    // copied to the default store.
                    instance.stores.remove("minovex_adconfig");
                    if (Logger2.enabled) {
                        Logger2.debug("GRT_LTVManager", "merge ltv：" + totalLtv);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return;
            }
            case 13: {
                EventHub eventHub = (EventHub) this.obj;
                List list = (List) this.obj2;
                // Replaces the whole list rather than merging. Each new event gets the hub's
                // country filter assigned before its refresh is called.
                eventHub.events.clear();
                eventHub.events.addAll(list);
                for (Event event : eventHub.events) {
                    event.countryFilter = eventHub.countryFilter;
                    event.refresh();
                }
                return;
            }
            case 14: {
                Context context = (Context) this.obj;
                AdIdCallbacks.AdIdCallback adIdCallback = (AdIdCallbacks.AdIdCallback) this.obj2;
                String packageName = context.getPackageName();
                // Package names ending in ".amz" read the id and limit flag from the system secure
                // settings; all other packages query AdvertisingIdClient.
                if (!TextUtils.isEmpty(packageName) && packageName.endsWith(".amz")) {
                    try {
                        ContentResolver contentResolver = context.getContentResolver();
                        // getInt without a default throws SettingNotFoundException when the key is
                        // absent, which leads to the "unset" callback below. Any non-zero value
                        // means tracking is limited.
                        if (Settings.Secure.getInt(contentResolver, "limit_ad_tracking") != 0) {
                            limitAdTracking = true;
                        }
                        String advertisingId = Settings.Secure.getString(contentResolver, "advertising_id");
                        // A null callback is allowed: the lookup still runs and its result is
                        // dropped.
                        if (adIdCallback != null) {
                            ((androidx.core.view.inputmethod.a_2) adIdCallback).b(advertisingId, limitAdTracking);
                        }
                    } catch (Settings.SettingNotFoundException e) {
                        e.printStackTrace();
                        if (adIdCallback != null) {
                            ((androidx.core.view.inputmethod.a_2) adIdCallback).b("unset", true);
                        }
                    }
                } else {
                    try {
                        // AdvertisingIdClient does blocking work and throws if it is called on the
                        // main thread. Such an exception lands in the catch below, which reports
                        // "unset" with the limit flag set to true.
                        AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                        // A null info gives no callback at all, unlike the exception path, which
                        // always reports "unset" when a callback exists.
                        if (advertisingIdInfo != null && adIdCallback != null) {
                            String id = advertisingIdInfo.getId();
                            boolean isLimitAdTrackingEnabled = advertisingIdInfo.isLimitAdTrackingEnabled();
                            ((androidx.core.view.inputmethod.a_2) adIdCallback).b(id, isLimitAdTrackingEnabled);
                        }
                    } catch (Exception e) {
                        AnalyzeLogger.log(2, "AnalyzeLog_examplesdk-Exception", e.toString());
                        if (adIdCallback != null) {
                            ((androidx.core.view.inputmethod.a_2) adIdCallback).b("unset", true);
                        }
                    }
                }
                return;
            }
            // Cases 15 through 27 only forward the pair. Each static method takes the receiver
            // first and the second value, cast to the type its constructor accepted.
            case 15:
                LUIDGenerator.notifyCallback((LUIDGenerator.ICallback) this.obj, (String) this.obj2);
                return;
            case 16:
                LUIDGenerator.generateLuid((LUIDGenerator) this.obj, (LUIDGenerator.ICallback) this.obj2);
                return;
            case 17:
                EventManager.sendEvent((EventManager) this.obj, (BaseEventBuilder) this.obj2);
                return;
            case 18:
                EventManager.applyInitParameter((EventManager) this.obj, (PurchaseInitParameter) this.obj2);
                return;
            case 19:
                GooglePurchaseProcessor.retryInnerQueryProduct((GooglePurchaseProcessor) this.obj,
                        (PurchaseInitParameter) this.obj2);
                return;
            case 20:
                GoogleAcknowledgePurchaseListenerProxy.dispatchAcknowledgeResult(
                        (GoogleAcknowledgePurchaseListenerProxy) this.obj, (BillingResult) this.obj2);
                return;
            case 21:
                GoogleBillingClientStateListenerProxy.dispatchSetupFinished(
                        (GoogleBillingClientStateListenerProxy) this.obj, (BillingResult) this.obj2);
                return;
            case 22:
                BaseRestoreProcessor.handlePurchaseData((BaseRestoreProcessor) this.obj, (PurchaseData) this.obj2);
                return;
            case 23:
                PurchaseRestoreManager.handlePurchaseData((PurchaseRestoreManager) this.obj, (PurchaseData) this.obj2);
                return;
            case 24:
                PurchaseRestoreManager.applyInitParameter((PurchaseRestoreManager) this.obj,
                        (PurchaseInitParameter) this.obj2);
                return;
            case 25:
                AbTestManager.handleAbConfig((AbTestManager) this.obj, (String) this.obj2);
                return;
            case 26:
                AbDataManager.saveFinalData((AbDataManager) this.obj, (AbFinalData) this.obj2);
                return;
            case 27:
                AbResultManager.dispatchFinalData((AbResultManager) this.obj, (AbFinalData) this.obj2);
                return;
            case 28: {
                String message = (String) this.obj;
                InitCallback initCallback = (InitCallback) this.obj2;
                // Case 28 and the default branch differ only in the first argument to
                // reportCoreInitError and in where the message comes from. Both wrap the message
                // in an AdapterError with code 1001 and the prefix "adsdkInitFail:".
                CoreEntry.reportCoreInitError(0, message);
                initCallback.onFailure(new AdapterError(1001, "adsdkInitFail:" + message));
                return;
            }
            default: {
                Throwable throwable = (Throwable) this.obj;
                InitCallback initCallback = (InitCallback) this.obj2;
                // getMessage may return null, and string concatenation then puts the text "null"
                // into the error message.
                String message = throwable.getMessage();
                CoreEntry.reportCoreInitError(1, message);
                initCallback.onFailure(new AdapterError(1001, "adsdkInitFail:" + message));
                return;
            }
        }
    }

    /**
     * Several overloads share a first parameter type: five take an EventHub, and EventManager and
     * PurchaseRestoreManager take two each. The static type of the second argument decides the
     * tag, so a value typed only as Object cannot pick one of these.
     */
    public MultiTask(Context obj, AdIdCallbacks.AdIdCallback obj2) {
        arityTag = 14;
        this.obj = obj;
        this.obj2 = obj2;
    }

    public MultiTask(WindowInsets obj, Context obj2) {
        arityTag = 1;
        this.obj = obj;
        this.obj2 = obj2;
    }

    public MultiTask(k6_2 obj, b2 obj2) {
        arityTag = 0;
        this.obj = obj;
        this.obj2 = obj2;
    }

    public MultiTask(com.inmobi.media.s0_2 obj, ApplicationExitInfo obj2) {
        arityTag = 2;
        this.obj = obj;
        this.obj2 = obj2;
    }

    public MultiTask(tc_2 obj, Object obj2) {
        arityTag = 4;
        this.obj = obj;
        this.obj2 = obj2;
    }

    public MultiTask(z1_2 obj, t7_2 obj2) {
        arityTag = 3;
        this.obj = obj;
        this.obj2 = obj2;
    }

    public MultiTask(z6_2 obj, Context obj2) {
        arityTag = 5;
        this.obj = obj;
        this.obj2 = obj2;
    }

    public MultiTask(z7_2 obj, qd_2 obj2) {
        arityTag = 6;
        this.obj = obj;
        this.obj2 = obj2;
    }

    public MultiTask(SdkInitializationListener obj, String obj2) {
        arityTag = 7;
        this.obj = obj;
        this.obj2 = obj2;
    }

    public MultiTask(LUIDGenerator.ICallback obj, String obj2) {
        arityTag = 15;
        this.obj = obj;
        this.obj2 = obj2;
    }

    public MultiTask(LUIDGenerator obj, LUIDGenerator.ICallback obj2) {
        arityTag = 16;
        this.obj = obj;
        this.obj2 = obj2;
    }

    public MultiTask(EventManager obj, PurchaseInitParameter obj2) {
        arityTag = 18;
        this.obj = obj;
        this.obj2 = obj2;
    }

    public MultiTask(EventManager obj, BaseEventBuilder obj2) {
        arityTag = 17;
        this.obj = obj;
        this.obj2 = obj2;
    }

    public MultiTask(GooglePurchaseProcessor obj, PurchaseInitParameter obj2) {
        arityTag = 19;
        this.obj = obj;
        this.obj2 = obj2;
    }

    public MultiTask(GoogleAcknowledgePurchaseListenerProxy obj, BillingResult obj2) {
        arityTag = 20;
        this.obj = obj;
        this.obj2 = obj2;
    }

    public MultiTask(GoogleBillingClientStateListenerProxy obj, BillingResult obj2) {
        arityTag = 21;
        this.obj = obj;
        this.obj2 = obj2;
    }

    public MultiTask(BaseRestoreProcessor obj, PurchaseData obj2) {
        arityTag = 22;
        this.obj = obj;
        this.obj2 = obj2;
    }

    public MultiTask(PurchaseRestoreManager obj, PurchaseData obj2) {
        arityTag = 23;
        this.obj = obj;
        this.obj2 = obj2;
    }

    public MultiTask(PurchaseRestoreManager obj, PurchaseInitParameter obj2) {
        arityTag = 24;
        this.obj = obj;
        this.obj2 = obj2;
    }

    public MultiTask(AbTestManager obj, String obj2) {
        arityTag = 25;
        this.obj = obj;
        this.obj2 = obj2;
    }

    public MultiTask(AbDataManager obj, AbFinalData obj2) {
        arityTag = 26;
        this.obj = obj;
        this.obj2 = obj2;
    }

    public MultiTask(AbResultManager obj, AbFinalData obj2) {
        arityTag = 27;
        this.obj = obj;
        this.obj2 = obj2;
    }

    public MultiTask(String obj, InitCallback obj2) {
        arityTag = 28;
        this.obj = obj;
        this.obj2 = obj2;
    }

    public MultiTask(Throwable obj, InitCallback obj2) {
        arityTag = 29;
        this.obj = obj;
        this.obj2 = obj2;
    }

    public MultiTask(ConfigManager obj, ConfigManager.ConfigCallback obj2) {
        arityTag = 8;
        this.obj = obj;
        this.obj2 = obj2;
    }

    /**
     * run() clears the current events before adding these, and addAll throws on a null list.
     */
    public MultiTask(EventHub obj, List obj2) {
        arityTag = 13;
        this.obj = obj;
        this.obj2 = obj2;
    }

    /**
     * A null map is accepted here, and case 9 then does nothing.
     */
    public MultiTask(EventHub obj, Map obj2) {
        arityTag = 9;
        this.obj = obj;
        this.obj2 = obj2;
    }

    public MultiTask(EventHub obj, AdConfig2 obj2) {
        arityTag = 12;
        this.obj = obj;
        this.obj2 = obj2;
    }

    public MultiTask(EventHub obj, ImpressionData obj2) {
        arityTag = 11;
        this.obj = obj;
        this.obj2 = obj2;
    }

    public MultiTask(EventHub obj, AdValue obj2) {
        arityTag = 10;
        this.obj = obj;
        this.obj2 = obj2;
    }
}
