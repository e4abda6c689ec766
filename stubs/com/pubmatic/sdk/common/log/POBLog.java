package com.pubmatic.sdk.common.log;

import com.pubmatic.sdk.common.a_2;

/** Stand-in for PubMatic OpenWrap's log, which can't be had: it keeps the level. */
public class POBLog {
    public static a_2 level = a_2.Off;

    public static void setLogLevel(a_2 logLevel) {
        level = logLevel;
    }
}
