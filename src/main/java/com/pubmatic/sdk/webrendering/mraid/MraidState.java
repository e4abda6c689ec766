package com.pubmatic.sdk.webrendering.mraid;

/**
 * MRAID placement states. Each value is the lowercase state name, which is also used in error
 * messages such as "Ad is already open in expanded state!".
 */
public enum MraidState {
    /**
     * Placement is in default i.e collapsed state.
     */
    DEFAULT("default"),
    /**
     * Placement is loading.
     */
    LOADING("loading"),
    /**
     * Placement is expanded.
     */
    EXPANDED("expanded"),
    /**
     * Placement is resized i.e after calling the resize functionality.
     */
    RESIZED("resized");

    public final String value;

    MraidState(String value) {
        this.value = value;
    }
}
