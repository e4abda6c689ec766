/*
 * Base for bidders that stores the optional listener and placement; subclasses supply loading,
 * destruction, bids and the ad response. Placement stays null until a subclass assigns it.
 */
package bidder;

import androidx.annotation.Nullable;

public abstract class BaseBidder<T extends AdDescriptor> implements Bidder<T> {

    @Nullable
    public BidderListener<T> listener;
    @Nullable
    public String placement;



    public interface BidderCallback {
    }

    @Nullable
    @Override
    public String getPlacement() {
        return this.placement;
    }

    @Override
    public void setListener(@Nullable BidderListener<T> bidderListener) {
        this.listener = bidderListener;
    }
}
