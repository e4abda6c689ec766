package com.drarania.grt.bridge;

/** Holds the marker type of the GRT bridges' constructors (PurchaseCallbackBridge). */
public class GRTFinder {
    public static final class Marker {
    }
}
