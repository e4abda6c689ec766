/*
 * Volley error listener that records the failed response's headers and timing on the response
 * context, then either resends with a fallback RequestConfig or reports the error.
 * ImageDownloader.getFallbackConfig decides whether a fallback exists, and the fallback goes
 * through sendRequest with the same callback, so the caller gets the outcome of the retry.
 */
package net.jalvovia;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import bidder.BidBuilder;

public class FallbackErrorListener implements Response.ErrorListener {

    public final ImageDownloader requestManager;
    public final ImageDownloader.ResponseContext resultHolder;
    public final RequestConfig config;
    public final ImageDownloader.RequestCallback fallbackListener;
    public final ImageDownloader.StringResultCallback callback;

    public FallbackErrorListener(ImageDownloader requestManager, ImageDownloader.ResponseContext resultHolder, RequestConfig config, ImageDownloader.RequestCallback fallbackListener, ImageDownloader.StringResultCallback callback) {
        this.requestManager = requestManager;
        this.resultHolder = resultHolder;
        this.config = config;
        this.fallbackListener = fallbackListener;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (resultHolder != null) {
            NetworkResponse response = ImageDownloader.getNetworkResponse(requestManager, error, config);
            // resultHolder is cast to BidBuilder; a missing header map becomes an empty one, so
            // NetworkResponseData never gets null headers.
            Map<String, String> headers = (response.headers == null) ? new HashMap<>() : response.headers;
            ((BidBuilder) resultHolder).networkResponse = new NetworkResponseData(headers, response.networkTimeMs);
        }
        try {
            // getFallbackConfig can itself throw VolleyError, and in that case that error, not the
            // original one, is reported.
            RequestConfig fallbackConfig = ImageDownloader.getFallbackConfig(requestManager, error, config, fallbackListener);
            if (fallbackConfig != null) {
                // Unlike NetworkErrorListener, the fallback is looked up and sent even when
                // callback is null, and it goes through sendRequest rather than execute.
                requestManager.sendRequest(fallbackConfig, callback, null, null);
            } else {
                if (callback != null) {
                    callback.onError(ImageDownloader.buildError(requestManager, error));
                }
            }
        } catch (VolleyError e) {
            if (callback != null) {
                callback.onError(ImageDownloader.buildError(requestManager, e));
            }
        }
    }
}
