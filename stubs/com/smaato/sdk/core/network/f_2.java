// Stand-in for a class of the Smaato SDK (its network call), closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.network;

public class f_2 {
    public Response call() throws Exception {
        return new Response();
    }

    public Exception b(Exception error) {
        return error;
    }
}
