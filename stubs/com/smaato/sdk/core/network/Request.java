// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.network;

import java.io.IOException;
import java.io.OutputStream;

public class Request {
    public interface Body {
        void writeTo(OutputStream stream) throws IOException;
    }

    public static void a(byte[] bytes, OutputStream stream) {}
}
