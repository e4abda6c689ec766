// Stand-in for a class of the PubMatic OpenWrap SDK (its network result), closed and not to be had: called members only, plain bodies.
package net.jalvovia;

import java.util.Map;

public class NetworkResponseData {
    public final Map<String, String> headers;
    public final long networkTimeMs;

    public NetworkResponseData(Map<String, String> headers, long networkTimeMs) {
        this.headers = headers;
        this.networkTimeMs = networkTimeMs;
    }
}
