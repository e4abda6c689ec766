/*
 * Volley success listener for an image request that hands the downloaded Bitmap to the controller
 * behind the callback.
 */
package net.jalvovia;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.pubmatic.sdk.webrendering.mraid.u_2;
import com.pubmatic.sdk.webrendering.mraid.v_2;

import app.timer.MraidUtils;

public class BitmapResponseListener implements Response.Listener {

    public final ImageDownloader.ImageDownloadCallback callback;

    public BitmapResponseListener(ImageDownloader.ImageDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        Bitmap data = (Bitmap) response;
        if (callback != null) {
            // A non-null callback is always cast to v_2. A u_2 built from it and the bitmap goes
            // to MraidUtils.runOnMainThread, and then g is called directly on its a field, not
            // inside that u_2.
            v_2 controller = (v_2) callback;
            MraidUtils.runOnMainThread(new u_2(controller, data));
            controller.a.g();
        }
    }
}
