// Stand-in for a class of the PubMatic OpenWrap SDK (its bids builder), closed and not to be had: called members only, plain bodies.
package parsing;

import bidder.AdDescriptorContainer;
import bids.Bid;

public class BidsBuilder implements AdDescriptorContainer<Bid> {
    public AdDescriptorContainer.AdDescriptorListener<Bid> listener;
}
