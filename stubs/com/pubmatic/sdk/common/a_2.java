package com.pubmatic.sdk.common;

/** Stand-in for PubMatic OpenWrap's log level (POBLog.POBLogLevel, under its shrunk name). */
public enum a_2 {
    All, Off
}
