package com.amazon.device.ads;

/** Stand-in for Amazon APS's bid response: the size it bids for. */
public class DTBAdResponse {
    public final DTBAdSize size;

    public DTBAdResponse(DTBAdSize size) {
        this.size = size;
    }
}
