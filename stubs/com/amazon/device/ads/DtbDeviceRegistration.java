// Stand-in for a class of the Amazon APS SDK (closed): called members only, plain bodies.
package com.amazon.device.ads;

public class DtbDeviceRegistration {
    /** Registers the device with APS; no ad server is reached. */
    public static void a() {
    }
}
