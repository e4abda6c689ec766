// Stand-in for a class of the PubMatic OpenWrap SDK (its web view bridge), closed and not to be had: called members only, plain bodies.
package web;

public class WebViewBridge {
    public interface BridgeListener {
    }

    public final BridgeListener listener;
    public boolean enabled;

    public WebViewBridge(BridgeListener listener) {
        this.listener = listener;
    }
}
