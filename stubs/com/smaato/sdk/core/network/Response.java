package com.smaato.sdk.core.network;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): a network response. */
public class Response {
    public void close() {
    }
}
