// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.nativead.repository;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public class NativeAdRepository {
    public static void p(NativeAdRepository repository, Uri uri, ImageView view) {}
    public static void q(ImageView view, Bitmap bitmap) {}
}
