// Stand-in for a class of the PubMatic OpenWrap SDK (its network handler over Volley), closed and not to be had: called members only, plain bodies.
package net.jalvovia;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import ads.sdk.AdError2;

public class ImageDownloader {
    public interface StringResultCallback<T> extends NetworkClient.ResultCallback<T> {
    }

    public interface ResponseContext {
    }

    public interface RequestCallback {
    }

    public interface ImageDownloadCallback<T> {
    }

    public final RequestQueue requestQueue;

    public ImageDownloader(Context context) {
        requestQueue = Volley.newRequestQueue(context);
    }

    public static NetworkResponse getNetworkResponse(ImageDownloader downloader, VolleyError error, RequestConfig config) {
        NetworkResponse response = error.networkResponse;
        return response != null ? response : new NetworkResponse(0, new byte[0], false, error.getNetworkTimeMs(), new ArrayList<>());
    }

    public static RequestConfig getFallbackConfig(ImageDownloader downloader, VolleyError error, RequestConfig config, RequestCallback callback) throws VolleyError {
        return null;
    }

    public static AdError2 buildError(ImageDownloader downloader, VolleyError error) {
        return new AdError2(error.networkResponse == null ? 1003 : 1007, String.valueOf(error.getMessage()));
    }

    public void execute(RequestConfig config, StringResultCallback callback) {
        sendRequest(config, callback, null, null);
    }

    public void sendRequest(RequestConfig config, StringResultCallback callback, ResponseContext context, RequestCallback fallback) {
        int method = config.method == RequestConfig.HttpMethod.POST ? Request.Method.POST : Request.Method.GET;
        requestQueue.add(new ConfigStringRequest(method, config.url, new StringResponseListener(callback),
                new NetworkErrorListener(this, context, config, callback, fallback), config));
    }
}
