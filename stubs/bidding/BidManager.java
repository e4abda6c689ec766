// Stand-in for a class of the PubMatic OpenWrap SDK (its bid manager), closed and not to be had: called members only, plain bodies.
package bidding;

import app.ads.AdConfig2;

public class BidManager {
    public static BidResponse selectBid(AdConfig2<BidResponse> config) {
        if (config == null) return null;
        if (config.defaultUnit != null) return config.defaultUnit;
        return config.units.isEmpty() ? null : config.units.get(0);
    }
}
