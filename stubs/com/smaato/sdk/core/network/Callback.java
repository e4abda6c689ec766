package com.smaato.sdk.core.network;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): a network call's callback. */
public interface Callback {
    void onResponse(f_2 call, Response response);

    void onFailure(f_2 call, Exception error);
}
