/*
 * Lazily built singleton holding the Retrofit instance for the main API. The constructor fills
 * commonParams with app, locale, device and install data. DateHeaderInterceptor sends those
 * entries as headers on every request, and createService keeps one Retrofit proxy per interface.
 * The interceptor reads the same map object, so values added later through addParam go out on
 * later requests.
 */
package network;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import analytics.Analytics;

import app.gameload.DateUtils;

import com.minovex.game.mobile.JPApplication;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public final Retrofit retrofit;
    public final Map<String, String> commonParams;

    public static final HashMap<Class, Object> serviceCache = new HashMap<>();
    /**
     * Holder idiom: the JVM builds instance on first access to ApiClientHolder, so the private
     * constructor runs once, and only when the client is first needed.
     */
    public static class ApiClientHolder {
        public static final ApiClient instance = new ApiClient();
    }

    private ApiClient() {
        // Maps Locale language codes to the tags sent in the language header. For example, zh with
        // country CN becomes ZH_HANS, zh elsewhere becomes ZH_HANT, and in, he and fil become ID,
        // IW and TL. Any other language, such as en, passes through unchanged.
        String lang = Locale.getDefault().getLanguage();
        if (lang.equals("zh")) {
            if (Locale.getDefault().getCountry().equals("CN")) {
                lang = "ZH_HANS";
            } else {
                lang = "ZH_HANT";
            }
        } else if (lang.equals("in")) {
            lang = "ID";
        } else if (lang.equals("he")) {
            lang = "IW";
        } else if (lang.equals("fil")) {
            lang = "TL";
        }

        commonParams = new HeaderMap2();
        commonParams.put("app", JPApplication.getApplicationOrFind().getPackageName());
        commonParams.put("app-version", "2.0.5");
        commonParams.put("country", Locale.getDefault().getCountry());
        commonParams.put("platform", "android");
        commonParams.put("language", lang);
        commonParams.put("user-agent", "android/" + Build.VERSION.SDK_INT + " com.example.app/2.0.5");
        commonParams.put("timezone", TimeZone.getDefault().getID());
        commonParams.put("install-day", DateUtils.getDaysSinceInstall() + "");
        commonParams.put("learnings_id", Analytics.getLearningsId());

        // Campaign and adset are read from default MMKV storage and go through addParam, so empty
        // values and values with control or non-ASCII characters are left out.
        String campaign = MMKV.defaultMMKV().getString("campaign", "");
        if (!TextUtils.isEmpty(campaign)) {
            addParam("campaign", campaign);
        }

        String adset = MMKV.defaultMMKV().getString("adset", "");
        if (!TextUtils.isEmpty(adset)) {
            addParam("adset", adset);
        }

        // Request and response bodies are logged only when the app is built debuggable; otherwise
        // the logging level is NONE.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(
                        (JPApplication.getApplicationOrFind().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE))
                .addInterceptor(new DateHeaderInterceptor(commonParams))
                .connectTimeout(20, TimeUnit.SECONDS).writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        // The base URL can be overridden with the server.api.example system property.
        retrofit = new Retrofit.Builder()
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(System.getProperty("server.api.example", "https://api.example"))
                .build();
    }

    /**
     * Adds a header only when the value is non-null and contains no control or non-ASCII characters.
     */
    public void addParam(String key, String value) {
        if (commonParams != null) {
            boolean valid = false;
            if (value != null) {
                valid = true;
                for (int i = 0, len = value.length(); i < len; i++) {
                    char ch = value.charAt(i);
                    // Rejects characters below 0x20 other than tab, and anything at 0x7f or above.
                    // For example, "abc\n" or "é" is dropped while "a\tb" is kept. A rejected
                    // value leaves any earlier value for the key untouched.
                    if (ch <= '\u001f' && ch != '\t') {
                        valid = false;
                        break;
                    }
                    if (ch >= '\u007f') {
                        valid = false;
                        break;
                    }
                }
            }
            if (valid) {
                commonParams.put(key, value);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T createService(Class<T> apiService) {
        // serviceCache is a static HashMap. The first call for an interface creates its proxy, and
        // later calls return that same object cast to T.
        Object service = serviceCache.get(apiService);
        if (service == null) {
            service = retrofit.create(apiService);
            serviceCache.put(apiService, service);
        }
        return (T) service;
    }
}
