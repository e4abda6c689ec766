package com.smaato.sdk.video.vast.model;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): a VAST tracking event. */
public class Tracking {
}
