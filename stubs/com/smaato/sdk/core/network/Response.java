// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.network;

import java.io.Closeable;

public class Response implements Closeable {
    public void close() {}
}
