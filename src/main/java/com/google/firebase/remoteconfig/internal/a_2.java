package com.google.firebase.remoteconfig.internal;

import app.remoteconfig.AbsRemoteConfig;
import app.remoteconfig.AdRemoteConfig;
import io.reactivex.functions.Consumer;

/** A failed remote ad config fetch: the error goes to the fetch's callback as code and message. */
public final class a_2 implements Consumer<Throwable> {
    public final AdRemoteConfig fetcher;
    public final AbsRemoteConfig.Callback2 callback;

    public a_2(AdRemoteConfig fetcher, AbsRemoteConfig.Callback2 callback) {
        this.fetcher = fetcher;
        this.callback = callback;
    }

    @Override
    public void accept(Throwable throwable) {
        AbsRemoteConfig.Error error = new AbsRemoteConfig.Error();
        error.code = throwable.getClass().getSimpleName();
        error.message = String.valueOf(throwable.getMessage());
        callback.onError(error);
    }
}
