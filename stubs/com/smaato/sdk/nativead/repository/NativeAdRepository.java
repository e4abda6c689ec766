package com.smaato.sdk.nativead.repository;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): a native ad's image loading. */
public class NativeAdRepository {
    public static void q(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }

    public static void p(NativeAdRepository repository, Uri uri, ImageView view) {
    }
}
