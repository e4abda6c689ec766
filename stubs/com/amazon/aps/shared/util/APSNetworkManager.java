// Stand-in for a class of the Amazon APS SDK (closed): called members only, plain bodies.
package com.amazon.aps.shared.util;

public class APSNetworkManager {
    /** Sends an APS log event; no server is reached. */
    public static void a(APSNetworkManager manager, String url, String body, String type) {
    }
}
