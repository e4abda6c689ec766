/*
 * Volley error listener that stores the failed response's headers and network time on the response
 * context, then retries with a fallback config or reports the error.
 * ImageDownloader.getFallbackConfig chooses the fallback, and the retry reuses execute with the
 * same callback, so its success or error reaches the original caller.
 */
package net.jalvovia;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import bidder.BidBuilder;

public class NetworkErrorListener implements Response.ErrorListener {

    public final ImageDownloader requestManager;
    public final ImageDownloader.ResponseContext resultHolder;
    public final RequestConfig config;
    public final ImageDownloader.StringResultCallback callback;
    public final ImageDownloader.RequestCallback fallbackListener;

    /**
     * Parameter order differs from FallbackErrorListener: here callback comes before
     * fallbackListener.
     */
    public NetworkErrorListener(ImageDownloader requestManager,
                                ImageDownloader.ResponseContext resultHolder,
                                RequestConfig config,
                                ImageDownloader.StringResultCallback callback,
                                ImageDownloader.RequestCallback fallbackListener) {
        this.requestManager = requestManager;
        this.resultHolder = resultHolder;
        this.config = config;
        this.callback = callback;
        this.fallbackListener = fallbackListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (resultHolder != null) {
            NetworkResponse response = ImageDownloader.getNetworkResponse(requestManager, error, config);
            // A null header map is replaced by an empty one, so the recorded NetworkResponseData
            // always has headers.
            Map<String, String> headers = (response.headers == null) ? new HashMap<>() : response.headers;
            ((BidBuilder) resultHolder).networkResponse = new NetworkResponseData(headers, response.networkTimeMs);
        }
        // With a null callback only the response data is recorded: no fallback is looked up or
        // sent.
        if (callback != null) {
            try {
                RequestConfig fallbackConfig = ImageDownloader.getFallbackConfig(requestManager, error, config, fallbackListener);
                if (fallbackConfig != null) {
                    // If getFallbackConfig throws VolleyError, the catch below reports that error
                    // instead of the original.
                    requestManager.execute(fallbackConfig, callback);
                } else {
                    callback.onError(ImageDownloader.buildError(requestManager, error));
                }
            } catch (VolleyError e) {
                callback.onError(ImageDownloader.buildError(requestManager, e));
            }
        }
    }
}
