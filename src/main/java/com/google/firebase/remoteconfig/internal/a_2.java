package com.google.firebase.remoteconfig.internal;

import android.app.Activity;
import android.graphics.Bitmap;

import app.gallery.WritePermissionListener;
import app.remoteconfig.AbsRemoteConfig;
import app.remoteconfig.AdRemoteConfig;
import io.reactivex.functions.Consumer;

/**
 * Two of the app's callbacks: a failed remote ad config fetch (the error goes to the fetch's
 * callback as code and message), and a gallery save waiting for the storage permission (the
 * activity in d_3, the picture in e).
 */
public final class a_2 implements Consumer<Throwable>, WritePermissionListener.PendingAction {
    public final AdRemoteConfig fetcher;
    public final AbsRemoteConfig.Callback2 callback;
    public final Object d_3;
    public final Object e;

    public a_2(AdRemoteConfig fetcher, AbsRemoteConfig.Callback2 callback) {
        this.fetcher = fetcher;
        this.callback = callback;
        this.d_3 = null;
        this.e = null;
    }

    public a_2(Activity activity, Bitmap bitmap) {
        this.fetcher = null;
        this.callback = null;
        this.d_3 = activity;
        this.e = bitmap;
    }

    @Override
    public void accept(Throwable throwable) {
        AbsRemoteConfig.Error error = new AbsRemoteConfig.Error();
        error.code = throwable.getClass().getSimpleName();
        error.message = String.valueOf(throwable.getMessage());
        callback.onError(error);
    }
}
