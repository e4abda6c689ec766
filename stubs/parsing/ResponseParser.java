// Stand-in for a class of the PubMatic OpenWrap SDK (its response parser), closed and not to be had: called members only, plain bodies.
package parsing;

import bidder.BidListener;
import bids.Bid;

public class ResponseParser implements BidListener<Bid> {
    public BidListener.BidListenerCallback<Bid> listener;
}
