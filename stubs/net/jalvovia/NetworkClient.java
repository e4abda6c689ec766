// Stand-in for a class of the PubMatic OpenWrap SDK (its network handler), closed and not to be had: called members only, plain bodies.
package net.jalvovia;

import ads.sdk.AdError2;

public class NetworkClient {
    public interface ResultCallback<T> {
        void onSuccess(T value);

        void onError(AdError2 error);
    }
}
