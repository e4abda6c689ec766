// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.network;

public interface Callback {
    void onResponse(f_2 call, Response response);

    void onFailure(f_2 call, Exception error);
}
