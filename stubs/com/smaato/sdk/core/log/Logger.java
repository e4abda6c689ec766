package com.smaato.sdk.core.log;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): its logger. */
public interface Logger {
    void error(LogDomain domain, String message);
}
