package com.smaato.sdk.video.vast.tracking.macro;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): the video player state for VAST macros. */
public class PlayerState {
}
