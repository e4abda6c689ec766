package com.amazon.device.ads;

/** Stand-in for Amazon APS's mediation network info. */
public class DTBAdNetworkInfo {
    public final DTBAdNetwork network;

    public DTBAdNetworkInfo(DTBAdNetwork network) {
        this.network = network;
    }
}
