package com.smaato.sdk.core.network;

import java.io.IOException;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): a network call. */
public class f_2 {
    /** The ad network's servers can't be had: every call fails. */
    public Response call() throws IOException {
        throw new IOException("ad network not available");
    }

    public Exception b(Exception error) {
        return error;
    }
}
