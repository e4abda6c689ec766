package com.pubmatic.sdk.webrendering.mraid;

/**
 * Events sent from the MRAID SDK during ad rendering.
 */
public enum MraidEvent {

    /**
     * Indicates the ad is ready.
     */
    READY("ready"),
    /**
     * Indicates a change in the size of an ad.
     */
    SIZE_CHANGE("sizeChange");

    /**
     * Event name as the MRAID creative expects it, for example "sizeChange".
     */
    public final String value;

    MraidEvent(String value) {
        this.value = value;
    }
}
