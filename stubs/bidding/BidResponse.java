// Stand-in for a class of the PubMatic OpenWrap SDK (its bid, as the native ads read it), closed and not to be had: called members only, plain bodies.
package bidding;

import java.util.List;

import bids.Bid;

public class BidResponse extends Bid {
    public static class BidError {
        public int code;
        public String message;
    }

    public String bidId;
    public double bidPrice;
    public int status;
    public boolean won;
    public String responseJson;
    public List<BidError> errors;
}
