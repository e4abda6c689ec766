/*
 * Lazily built singleton Retrofit client for the image CDN. Each request asks for WebP through an
 * Accept header added by DateHeaderInterceptor. The same interceptor also refreshes ServerTime
 * from the response Date header.
 */
package network;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ImageCdnClient {

    public final Retrofit retrofit;
    public static final HashMap<Class, Object> serviceCache = new HashMap<>();

    public static class ImageCdnClientHolder {
        public static final ImageCdnClient instance = new ImageCdnClient();
    }

    private ImageCdnClient() {
        HashMap<String, String> headers = new HeaderMap2();
        headers.put("Accept", "image/webp");
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new DateHeaderInterceptor(headers));
        OkHttpClient httpClient = builder
                .connectTimeout(30,TimeUnit.SECONDS)
                .readTimeout(30,TimeUnit.SECONDS)
                .writeTimeout(30,TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        // Raises OkHttp's per-host concurrency limit from its default of 5 to 20, since every
        // request goes to the one CDN host.
        httpClient.dispatcher().setMaxRequestsPerHost(20);
        // A trailing slash is appended because Retrofit expects base URLs to end in "/". The host
        // can be overridden with the server.cdn.example system property.
        retrofit = new Retrofit.Builder()
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(System.getProperty("server.cdn.example", "https://cdn.example") + "/")
                .build();
    }
}
