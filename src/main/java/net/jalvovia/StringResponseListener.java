/*
 * Volley success listener that casts the response to String and passes it to the
 * StringResultCallback; with a null callback the response is dropped.
 */
package net.jalvovia;

import com.android.volley.Response;

public class StringResponseListener implements Response.Listener {

    public final ImageDownloader.StringResultCallback callback;

    public StringResponseListener(ImageDownloader.StringResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        String data = (String) response;
        if (callback != null) {
            callback.onSuccess(data);
        }
    }
}
