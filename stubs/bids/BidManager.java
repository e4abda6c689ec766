// Stand-in for a class of the PubMatic OpenWrap SDK (its bid manager), closed and not to be had: called members only, plain bodies.
package bids;

import java.util.HashMap;
import java.util.Map;

import app.ads.AdConfig2;
import bidder.BidBuilder;
import bidder.Bidder;
import bidder.BidderListener;
import bidder.BidderResult;

public class BidManager implements Bidder<Bid> {
    public static class BidCallback implements BidBuilder.BidBuilderListener<Bid> {
        public final BidManager owner;

        public BidCallback(BidManager owner) {
            this.owner = owner;
        }
    }

    public BidderResult<Bid> bidderResult = new BidderResult<>();
    public BidderListener<Bid> listener;

    public void load() {
    }

    public void destroy() {
        listener = null;
    }

    public void setListener(BidderListener<Bid> listener) {
        this.listener = listener;
    }

    public String getPlacement() {
        return null;
    }

    public Map<String, BidderResult<Bid>> getBids() {
        Map<String, BidderResult<Bid>> bids = new HashMap<>();
        bids.put("OpenWrap", bidderResult);
        return bids;
    }

    public AdConfig2<Bid> getAdResponse() {
        return bidderResult.adResponse;
    }
}
