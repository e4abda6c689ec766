package com.smaato.sdk.core.log;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): the log domains the app names. */
public enum LogDomain {
    VAST
}
