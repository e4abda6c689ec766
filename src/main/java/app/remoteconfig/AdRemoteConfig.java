/*
 * Fetches the remote ad config over HTTP. It lazily creates a shared holder and its Retrofit API
 * client, then builds a User-Agent header and query parameters from AdsConfig and the last saved
 * config id. The response string passes through ConfigSaver, which stores a changed config, before
 * the callback hears success or failure.
 */
package app.remoteconfig;

import android.annotation.SuppressLint;
import android.os.Build;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import app.adsdk.AdsConfig;
import app.analytics3.SharedPrefsProvider;
import app.util.DeviceInfo;
import adnetwork.AdConfigApi;
import adnetwork.ApiClientHolder;
import adnetwork.RetrofitLogger;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class AdRemoteConfig extends AbsRemoteConfig {

    public AdRemoteConfig(AdsConfig config) {
        super(config);
    }

    @SuppressLint("CheckResult")
    public void fetch(final Callback2 callback) {
        // The holder singleton is created lazily, with a lock on its class around the second check
        // so only one instance is made.
        if (ApiClientHolder.instance == null) {
            synchronized (ApiClientHolder.class) {
                if (ApiClientHolder.instance == null) {
                    ApiClientHolder.instance = new ApiClientHolder();
                }
            }
        }
        ApiClientHolder apiClientHolder = ApiClientHolder.instance;
        // The API client is built once and cached in the holder
        if (apiClientHolder.adConfigApi == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(RetrofitLogger.INSTANCE);
            // debug and baseUrl are read only when the client is first built, so a later AdsConfig
            // with other values reuses the first client. BODY logs full request and response
            // bodies; NONE logs nothing.
            if (config.debug) {
                interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            } else {
                interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            }
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp builder methods return the same builder, so the retry flag and timeouts set
            // here are in builder.build() below.
            OkHttpClient.Builder retryingBuilder = builder.retryOnConnectionFailure(true);
            TimeUnit unit = TimeUnit.SECONDS;
            // Each of the connect, read and write phases may take up to 30 seconds.
            retryingBuilder.connectTimeout(30L, unit).readTimeout(30L, unit).writeTimeout(30L, unit)
                    .addInterceptor(interceptor);
            // Calls subscribe on the io scheduler by default. The scalars converter hands the body
            // over as a String, which ConfigSaver casts.
            apiClientHolder.adConfigApi = new Retrofit.Builder().baseUrl(config.baseUrl).client(builder.build())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .addConverterFactory(ScalarsConverterFactory.create()).build().create(AdConfigApi.class);
        }
        AdConfigApi adConfigApi = apiClientHolder.adConfigApi;
        String bundleId = config.bundleId;
        HashMap<String, String> headers = new HashMap<>();
        // The header has the form "Android/<androidId> <channel>/<appVersion>", for example
        // "Android/abc gp/1.2" for those three values.
        headers.put("User-Agent", new StringBuilder("Android/").append(config.androidId).append(" ")
                .append(config.channel).append("/").append(config.appVersion).toString());
        HashMap<String, String> params = new HashMap<>();
        // The id ConfigSaver saved last time, or "" when none has been saved yet.
        params.put("configId", SharedPrefsProvider.getInstance(config.application).prefs.getString("minovex_ad_config_id", ""));
        params.put("appVersion", config.appVersion);
        params.put("country", config.regionCode);
        params.put("adTestGroupId", config.adTestGroupId);
        params.put("installTime", String.valueOf(config.installTime));
        params.put("mediaSource", config.mediaSource);
        params.put("campaignId", config.campaignId);
        params.put("afStatus", config.afStatus);
        params.put("device", config.deviceId);
        params.put("advertisingId", config.advertisingId);

        // Only a positive result is sent, so a zero or failed reading leaves the "ram" key out
        // entirely.
        int ram = (int) DeviceInfo.getTotalMemory(config.application);
        if (ram > 0) {
            params.put("ram", String.valueOf(ram));
        }

        // The platform API level as a decimal string, for example "33".
        params.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));

        // ConfigSaver runs on each response before the callback. Anything it throws, such as a
        // JSONException, goes to the error consumer instead.
        Observable observable = adConfigApi.fetchAdConfig(bundleId, headers, params).map(new ConfigSaver(this));
        Scheduler io2 = Schedulers.io();
        // Both subscription and observation use the io scheduler, so callback methods run on a
        // background thread, and UI work there must be posted to the main thread. The returned
        // Disposable is dropped, so the request cannot be cancelled from here.
        observable.subscribeOn(io2).observeOn(io2).subscribe(result -> callback.onSuccess((Result) result),
                new com.google.firebase.remoteconfig.internal.a_2(this, callback));
    }
}
