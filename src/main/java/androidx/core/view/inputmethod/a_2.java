/*
 * Adapts one stored target object to many callback interfaces. Each constructor sets the tag c and
 * the target d_3. Most interface methods cast d_3 to the type a constructor took and forward the
 * call, so an instance should only reach the callback that matches how it was built. The methods
 * test and the no-argument execute serve several interfaces and branch on c to pick a body. The
 * longest body, subscribe, loads the ad configuration: it keeps a valid cached file or deletes it,
 * deletes files of the other config paths, falls back to a bundled asset, stores the configId in
 * shared preferences and emits one AdConfig.
 */
package androidx.core.view.inputmethod;

import ads.config.AdConfigPathProvider;
import ads.config.BaseAdConfigPath;

import app.ads2.AdUtils;
import app.support.LibraryLambdas;

import app.adsdk.AdsConfig;

import app.aihelp.UnreadCheckBlock;
import analyze.AdIdCallbacks;
import app.aihelp.AIHelpState;

import app.gameload.GameEvents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;

import app.util.AssetUtils;

import com.amazon.aps.ads.Aps;
import com.amazon.aps.ads.listeners.ApsInitializationListener;
import com.amazon.aps.ads.util.ApsMraidHandler;
import com.amazon.aps.shared.util.ApsAsyncUtil;
import com.amazon.aps.shared.util.ApsResult;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBMRAIDCloseButtonListener;
import com.applovin.exoplayer2.c.i_2;
import com.applovin.exoplayer2.h.s_2;
import com.applovin.exoplayer2.m.m_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.minovex.game.mobile.widget.ChooseThemeView;
import com.mobilefuse.sdk.AdController;
import com.mobilefuse.sdk.AdLifecycleEvent;
import com.mobilefuse.sdk.AdLifecycleEventListener;
import com.mobilefuse.sdk.ExtendedAdType;
import com.mobilefuse.sdk.MobileFuseBannerAd;
import com.mobilefuse.sdk.internal.AdRefresher;
import com.mobilefuse.sdk.omid.viewtree.ViewTreeInspector;
import com.mobilefuse.sdk.vast.VastAdRenderer;
import com.smaato.sdk.core.appconfigcheck.AppConfigChecker;
import com.smaato.sdk.core.network.Request;
import com.smaato.sdk.core.util.fi.BiFunction;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.tracking.macro.MacroInjector;
import com.yandex.div.evaluable.EvaluableException;
import com.yandex.mobile.ads.impl.vv0;

import compare.Comparators;

import config.AdConfig;
import app.config.ConfigValidator;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.EmptyCoroutineContext;

import app.analytics.Dispatcher;

import eventbus.EventBus;

import kotlin.jvm.functions.Function0;

import app.jigsaw.game.PuzzleGameFragment;

import handlers.ResultHandler;

import holder.ValueHolder;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.utils.BMError;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lifecycle.AppLifecycleState;

import app.config2.LocalConfigLoader;

import log.Logger2;

import net.aihelp.ui.listener.OnAIHelpInitializedCallback;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics3.SharedPrefsProvider;

import app.remoteconfig.AbsRemoteConfig;

import app.request.RequestConfig;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import sdk.SdkHolder;

import session.AdSession;

import app.support.LibraryLambdas;
import app.task.AdIdTask;

import tracking.TrackingState;

import widget.DeleteCallback;
import widget.ValueSource;
import widget.ValueView;

/**
 * Both fields are final and each constructor assigns them once, so what an instance does is fixed
 * when it is built.
 */
public final class a_2 implements InputConnectionCompat.OnCommitContentListener, ApsAsyncUtil.ApsExecutionListener,
        DTBMRAIDCloseButtonListener, s_2.a_2, i_2.a_2, m_2.b_2.a_2, SynchronizationGuard.CriticalSection,
        ExtractorsFactory, AnalyticsEventLogger, SuccessContinuation,
        EventBus.Subscriber, ObservableOnSubscribe, Consumer, ChooseThemeView.CallBack,
        OnAIHelpInitializedCallback, AdLifecycleEventListener, AdRefresher.Listener,
        ViewTreeInspector.ObstructionsChangeListener, Predicate, Request.Body, BiFunction, io.reactivex.functions.Predicate,
        ResultHandler, ValueSource.Provider, DeleteCallback.Listener, vv0.b_2, Executable, AdIdCallbacks.AdIdCallback {

    /* Selects which wrapped target this instance delegates to. */
    public final int c;

    /**
     * This is the single wrapped target, and its runtime type is the parameter type of the
     * constructor that stored it. A non-null target of another type makes the casts in the
     * interface methods throw ClassCastException.
     */
    public final Object d_3;

    /**
     * This is the RxJava Consumer side. The cast of obj runs before the null check, so a
     * non-Result value throws even when no callback is set. A null callback silently drops the
     * result.
     */
    @Override
    public void accept(Object obj) {
        AbsRemoteConfig.Callback2 callback2 = (AbsRemoteConfig.Callback2) this.d_3;
        AbsRemoteConfig.Result result = (AbsRemoteConfig.Result) obj;
        if (callback2 != null) {
            callback2.onSuccess(result);
        }
    }

    /**
     * requireNonNull fails with a NullPointerException before anything is queued. The AdIdTask is
     * posted to the dispatcher's handler, so it runs later on that handler's thread, not inside
     * this call.
     */
    public void b(String value, boolean flag) {
        SdkHolder sdkHolder = (SdkHolder) this.d_3;
        Objects.requireNonNull(sdkHolder);
        Dispatcher dispatcher = Dispatcher.Holder.instance;
        AdIdTask task = new AdIdTask(sdkHolder, value, flag);
        dispatcher.handler.post(task);
    }

    /**
     * A name with no variable and a variable whose value is null are treated alike. For example,
     * the name "score" with neither produces the message "Unknown variable score". A null name or
     * a null session throws from checkNotNullParameter first.
     */
    @Override
    public Object get(String name) {
        AdSession adSession = (AdSession) this.d_3;
        Intrinsics.checkNotNullParameter(adSession, "$variableController");
        Intrinsics.checkNotNullParameter(name, "name");
        com.yandex.div.data.a_2 variable = adSession.findVariable(name);
        Object value = variable == null ? null : variable.c();
        if (value != null) {
            return value;
        }
        throw new EvaluableException(Intrinsics.stringPlus("Unknown variable ", name), null, 2);
    }

    /**
     * The optional callback runs synchronously on the caller's thread, and only then is the flag
     * set. The unread check runs on the IO dispatcher. The runnable posted to the main looper
     * fires 2000 ms later, whatever the coroutine does.
     */
    @Override
    public void onAIHelpInitialized() {
        Function0 function0 = (Function0) this.d_3;
        if (function0 != null) {
            function0.invoke();
        }
        AIHelpState.initialized = true;
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new UnreadCheckBlock(null));
        new Handler(Looper.getMainLooper()).postDelayed(com.facebook.appevents.j_2.j, 2000L);
    }

    /**
     * The method runs when the Observable is subscribed and emits a single AdConfig. It is not
     * caught here, so any exception thrown, including JSONException, leaves subscribe, and an
     * Observable built with create reports it through onError.
     */
    @Override
    public void subscribe(ObservableEmitter emitter) throws JSONException {
        AppLifecycleState appLifecycleState = (AppLifecycleState) this.d_3;
        RequestConfig requestConfig = appLifecycleState.tracker;
        AdsConfig adsConfig = appLifecycleState.sdk;
        Objects.requireNonNull(requestConfig);
        LocalConfigLoader localConfigLoader = new LocalConfigLoader(adsConfig);
        File file = new File(AdConfigPathProvider.InstanceHolder.INSTANCE.getFilePath(localConfigLoader.environment.application));
        String configPath = null;
        // First pass: a cached file is read whole and validated. If it parses and validates, its
        // text is kept; otherwise the file is deleted so that a later step falls back to the
        // asset.
        if (file.exists()) {
            String content = "";
            if (file.exists()) {
                InputStream inputStream = null;
                try {
                    inputStream = new BufferedInputStream(new FileInputStream(file));
                    // The file is read in 1024-byte chunks until read returns -1. For example, a
                    // 2500-byte file yields 1024, 1024 and 452 bytes and then stops.
                    byte[] buffer = new byte[1024];
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read <= 0) {
                            break;
                        }
                        bytes.write(buffer, 0, read);
                    }
                    inputStream.close();
                    // toString decodes the bytes with the platform default charset, which is UTF-8
                    // on Android.
                    content = bytes.toString();
                } catch (Throwable th) {
                    // A failed read leaves content as "". new JSONObject("") then throws, so an
                    // unreadable file takes the delete path below.
                    th.printStackTrace();
                } finally {
                    // This close covers the case where an exception skipped the close in the try
                    // block. Closing an already closed stream has no effect.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            try {
                ConfigValidator.validateConfig(new JSONObject(content));
                // Stored (in the loader's one String field) only after validation passes. The else
                // branch further down reuses this string instead of reading the file again.
                localConfigLoader.baseDir = content;
                Logger2.log("AbsLocalConfig", "local config is right\uff0cdo not read again");
            } catch (Throwable th) {
                // The invalid file is deleted so that the existence check before the asset
                // fallback sees no file.
                file.delete();
                b_2.a(file, new StringBuilder().append("delete error config: "), "AbsLocalConfig");
            }
        }
        AdConfigPathProvider pathProvider = AdConfigPathProvider.InstanceHolder.INSTANCE;
        Context context = localConfigLoader.environment.application;
        // Each registered path other than the active one (compared by reference) has its file
        // deleted. Logging happens only when AdUtils.ready is set.
        Iterator<BaseAdConfigPath> iterator = pathProvider.configPaths.iterator();
        while (iterator.hasNext()) {
            BaseAdConfigPath configPathEntry = iterator.next();
            if (configPathEntry == pathProvider.activePath) {
                continue;
            }
            Objects.requireNonNull(configPathEntry);
            File oldConfigFile = new File(configPathEntry.getFilePath(context));
            if (oldConfigFile.exists()) {
                oldConfigFile.delete();
                if (AdUtils.ready) {
                    b_2.a(oldConfigFile, new StringBuilder("deleteAdConfigFile success\uff1a"),
                            "ADSDK.BaseMediation");
                }
            }
            // The fixed price file is deleted inside the loop, so it is removed only when at least
            // one non-active path exists.
            File priceConfigFile = new File(context.getFilesDir() + "/minovex_ad_price_v5.json");
            if (priceConfigFile.exists()) {
                priceConfigFile.delete();
                if (AdUtils.ready) {
                    b_2.a(priceConfigFile, new StringBuilder("deletePriceConfigFile success\uff1a"),
                            "ADSDK.BaseMediation");
                }
            }
        }
        // Existence is checked again because the first pass may have deleted an invalid file. A
        // missing file sends loading to the bundled asset.
        File configFile = new File(AdConfigPathProvider.InstanceHolder.INSTANCE.getFilePath(localConfigLoader.environment.application));
        Objects.requireNonNull(localConfigLoader.environment);
        String config;
        if (!configFile.exists()) {
            Application application = localConfigLoader.environment.application;
            if (TextUtils.isEmpty(null)) {
                // The default asset path is the environment name followed by
                // "ad_config_global.json". For example, the name "ads/" gives
                // "ads/ad_config_global.json". A non-empty result from findConfigFilePath replaces
                // it. If that lookup throws, the error is logged and the default is kept.
                configPath = new StringBuilder().append(localConfigLoader.environment.name)
                        .append("ad_config_global.json").toString();
                try {
                    String domainConfigPath = localConfigLoader.findConfigFilePath();
                    if (!TextUtils.isEmpty(domainConfigPath)) {
                        if (AdUtils.ready) {
                            Logger2.log("AbsLocalConfig_AdLocalConfig", "domain ad config path\uff1a" + domainConfigPath);
                        }
                        configPath = domainConfigPath;
                    }
                } catch (Throwable th) {
                    if (AdUtils.ready) {
                        Logger2.log("AbsLocalConfig_AdLocalConfig",
                                new StringBuilder("domain ad config parse error\uff1a")
                                        .append(th.toString()).toString());
                    }
                    th.printStackTrace();
                }
            }
            config = AssetUtils.readAssetText(application, configPath);
        } else {
            // The file still exists, so this branch reuses the text the first pass stored in
            // baseDir instead of reading it again.
            config = localConfigLoader.baseDir;
        }
        // A missing asset or empty text becomes "{}". That object has no configId, so getString
        // throws JSONException at the latest, and nothing is emitted.
        if (TextUtils.isEmpty(config)) {
            config = "{}";
        }
        JSONObject jsonObject = new JSONObject(config);
        ConfigValidator.validateConfig(jsonObject);
        if (AdUtils.ready) {
            c_2.a("getLocalAdConfig success\uff1a", config, "AbsLocalConfig_AdLocalConfig");
        }
        // configId must be present as a string. apply writes the preference asynchronously, so a
        // reader right after this call may still see the old id.
        String configId = jsonObject.getString("configId");
        SharedPrefsProvider.getInstance(localConfigLoader.environment.application).editor()
                .putString("minovex_ad_config_id", configId).apply();
        if (AdUtils.ready) {
            c_2.a("getLocalAdConfig success\uff1a", config, "AdConfigManager");
        }
        // AdConfig receives the raw text, not the JSONObject parsed above, so the text is parsed
        // again inside it.
        AdConfig adConfig = new AdConfig(config);
        emitter.onNext(adConfig);
        // A disposed emitter skips completion. The emitter's onComplete disposes it even when the
        // observer's onComplete throws.
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }

    @Override
    public boolean test(Object obj) {
        // Both Predicate interfaces declare the same test signature, so this single body serves
        // both, and the tag selects the target. Tag 20 asks the checker. Tag 22 passes only
        // trackings not yet in the state's collection, so filtering keeps untracked ones. Any
        // other tag compares obj for equality with the stored object.
        switch (c) {
            case 20:
                return AppConfigChecker.a((AppConfigChecker) this.d_3, (String) obj);
            case 22:
                {
                    TrackingState trackingState = (TrackingState) this.d_3;
                    Tracking tracking = (Tracking) obj;
                    return !trackingState.trackings.contains(tracking);
                }
            default:
                {
                    Object target = this.d_3;
                    Comparator<Comparable<Object>> comparator = Comparators.DEFAULT;
                    return obj.equals(target);
                }
        }
    }

    @Override
    public void updatePuzzleView(int theme) {
        PuzzleGameFragment puzzleGameFragment = (PuzzleGameFragment) this.d_3;
        int themeOffset = PuzzleGameFragment.themeOffset;
        puzzleGameFragment.applyTheme(theme);
        GameEvents.logButtonClickWithId("background_btn", "background_dlg", puzzleGameFragment.gameEntity.getGameId(),
                theme + 1);
    }

    /**
     * The tags do not follow constructor order. Only test (20, 22) and the no-argument execute (6)
     * read c; the other tags only mark which target is held.
     */
    public a_2(View view) {
        c = 0;
        this.d_3 = view;
    }

    public a_2(AbsRemoteConfig.Callback2 callback2) {
        c = 14;
        this.d_3 = callback2;
    }

    public a_2(ApsInitializationListener listener) {
        c = 1;
        this.d_3 = listener;
    }

    public a_2(ApsMraidHandler handler) {
        c = 2;
        this.d_3 = handler;
    }

    public a_2(com.applovin.exoplayer2.e.l_2 extractorsFactory) {
        c = 3;
        this.d_3 = extractorsFactory;
    }

    public a_2(com.applovin.exoplayer2.i.c_2 decoder) {
        c = 4;
        this.d_3 = decoder;
    }

    public a_2(m_2 helper) {
        c = 5;
        this.d_3 = helper;
    }

    public a_2(WorkInitializer workInitializer) {
        c = 7;
        this.d_3 = workInitializer;
    }

    public a_2(ClientHealthMetricsStore store) {
        c = 6;
        this.d_3 = store;
    }

    public a_2(Format format) {
        c = 9;
        this.d_3 = format;
    }

    public a_2(FlacStreamMetadata metadata) {
        c = 8;
        this.d_3 = metadata;
    }

    public a_2(AnalyticsDeferredProxy proxy) {
        c = 10;
        this.d_3 = proxy;
    }

    public a_2(ConfigFetchHandler.FetchResponse fetchResponse) {
        c = 11;
        this.d_3 = fetchResponse;
    }

    public a_2(AdController adController) {
        c = 17;
        this.d_3 = adController;
    }

    public a_2(MobileFuseBannerAd bannerAd) {
        c = 18;
        this.d_3 = bannerAd;
    }

    public a_2(VastAdRenderer renderer) {
        c = 19;
        this.d_3 = renderer;
    }

    public a_2(AppConfigChecker checker) {
        c = 20;
        this.d_3 = checker;
    }

    public a_2(MacroInjector macroInjector) {
        c = 23;
        this.d_3 = macroInjector;
    }

    public a_2(com.yandex.mobile.ads.exo.offline.c_2 download) {
        c = 28;
        this.d_3 = download;
    }

    public a_2(SdkHolder sdkHolder) {
        c = 12;
        this.d_3 = sdkHolder;
    }

    public a_2(ValueHolder valueHolder) {
        c = 26;
        this.d_3 = valueHolder;
    }

    public a_2(BMError error) {
        c = 29;
        this.d_3 = error;
    }

    /**
     * Overload resolution picks this constructor only when no more specific parameter type matches
     * the argument's static type. A String, or a View held in a variable of type Object, lands
     * here with tag 24 and reaches the equality branch of test.
     */
    public a_2(Object target) {
        c = 24;
        this.d_3 = target;
    }

    public a_2(TrackingState trackingState) {
        c = 22;
        this.d_3 = trackingState;
    }

    public a_2(ValueView valueView) {
        c = 27;
        this.d_3 = valueView;
    }

    public a_2(AdSession adSession) {
        c = 25;
        this.d_3 = adSession;
    }

    public a_2(AppLifecycleState appLifecycleState) {
        c = 13;
        this.d_3 = appLifecycleState;
    }

    public a_2(PuzzleGameFragment puzzleGameFragment) {
        c = 15;
        this.d_3 = puzzleGameFragment;
    }

    public a_2(Function0 function0) {
        c = 16;
        this.d_3 = function0;
    }

    /**
     * These bytes become the request body that writeTo copies to the output stream.
     */
    public a_2(byte[] bytes) {
        c = 21;
        this.d_3 = bytes;
    }

    @Override
    public int a() {
        // The method returns the value read from the wrapped ValueView when it is asked for one.
        return ValueView.readValue((ValueView) d_3);
    }

    @Override
    public void a(vv0 vv, int index) {
        // The list and index are passed through unchanged to the wrapped download object's static
        // helper.
        com.yandex.mobile.ads.exo.offline.c_2.a((com.yandex.mobile.ads.exo.offline.c_2) d_3, vv, index);
    }

    @Override
    public Object apply(Object entry, Object value) {
        // entry must be a Map.Entry and value a String, or the casts throw before the injector
        // runs.
        return MacroInjector.a((MacroInjector) d_3, (Map.Entry) entry, (String) value);
    }

    @Override
    public Extractor[] createExtractors() {
        // The published DefaultMediaSourceFactory keeps this subtitle extractor factory private.
        return (Extractor[]) LibraryLambdas.call(DefaultMediaSourceFactory.class, "lambda$createMediaSource$0", null, (Format) d_3);
    }

    @Override
    public s_2 createProgressiveMediaExtractor() {
        // Every call builds a new progressive media extractor from the wrapped extractors factory.
        return com.applovin.exoplayer2.h.u_2.a_2.b((com.applovin.exoplayer2.e.l_2) d_3);
    }

    @Override
    public Object execute() {
        // SynchronizationGuard runs this as a critical section. Tag 6 loads client metrics from
        // the store. Every other tag is sent to the WorkInitializer body, so only those two kinds
        // of instance may be passed as a critical section.
        switch (c) {
            case 6:
                return ((ClientHealthMetricsStore) d_3).loadClientMetrics();
            default:
                // The published WorkInitializer keeps its critical-section lambda private.
                return LibraryLambdas.call(WorkInitializer.class, "lambda$ensureContextsScheduled$0", (WorkInitializer) d_3);
        }
    }

    @Override
    public void execute(Object callback) {
        // The stored error and the supplied callback are handed together to the library helper.
        io.bidmachine.b_2.c_2.b((BMError) d_3, (AdProcessCallback) callback);
    }

    @Override
    public void logEvent(String name, Bundle bundle) {
        // The event name and bundle are forwarded unchanged to the deferred analytics proxy.
        AnalyticsDeferredProxy.b((AnalyticsDeferredProxy) d_3, name, bundle);
    }

    @Override
    public void onAdLifecycleEvent(AdLifecycleEvent event, ExtendedAdType type, Map map) throws Throwable {
        ((AdController) d_3).onAdLifecycleEvent(event, type, map);
    }

    @Override
    public void onAdRefresh() {
        // The refresh request is forwarded to the banner's static helper with the wrapped banner.
        MobileFuseBannerAd.b((MobileFuseBannerAd) d_3);
    }

    @Override
    public void onChanged(List list) {
        // The changed obstruction list is handed to the renderer's static helper.
        VastAdRenderer.f((VastAdRenderer) d_3, list);
    }

    @Override
    public boolean onCommitContent(InputContentInfoCompat contentInfo, int flags, Bundle opts) {
        // The published InputConnectionCompat keeps this listener body private.
        return (Boolean) LibraryLambdas.call(InputConnectionCompat.class,
                "lambda$createOnCommitContentListenerUsingPerformReceiveContent$0", null, (View) d_3, contentInfo, flags, opts);
    }

    @Override
    public void onDefaultDisplayChanged(Display display) {
        // The display change is forwarded to the wrapped helper.
        m_2.a((m_2) d_3, display);
    }

    @Override
    public void onExecutionCompleted(ApsResult result, Object registration) {
        // registration must be an AdRegistration. The wrapped listener and the result are passed
        // on with it.
        Aps.b((ApsInitializationListener) d_3, result, (AdRegistration) registration);
    }

    @Override
    public void releaseOutputBuffer(i_2 buffer) {
        // Only the subtype k_2 is accepted. Any other i_2 buffer throws ClassCastException.
        com.applovin.exoplayer2.i.c_2.a((com.applovin.exoplayer2.i.c_2) d_3, (com.applovin.exoplayer2.i.k_2) buffer);
    }

    @Override
    public Task then(Object container) {
        // As a Task success continuation, this returns the next Task that the fetch response and
        // the fetched container produce.
        return ConfigFetchHandler.d((ConfigFetchHandler.FetchResponse) d_3, (ConfigContainer) container);
    }

    /**
     * Converts a time in microseconds to a FLAC sample number. At a 44100 Hz sample rate, 1000000
     * us maps to sample 44100. (BinarySearchSeeker.SeekTimestampConverter, the interface this method
     * served, is protected in the published ExoPlayer, so the class no longer names it.)
     */
    public long timeUsToTargetTime(long timeUs) {
        return ((FlacStreamMetadata) d_3).getSampleNumber(timeUs);
    }

    @Override
    public void useCustomButtonUpdated() {
        // The close-button update is forwarded to the wrapped MRAID handler.
        ApsMraidHandler.e((ApsMraidHandler) d_3);
    }

    @Override
    public void writeTo(OutputStream stream) {
        // The stored bytes are written as they are to the stream that Request supplies.
        Request.a((byte[]) d_3, stream);
    }
}
