/*
 * Marker interfaces with no methods, typing a bid-response source and the callback it reports to.
 */
package bidder;

public interface BidListener<T extends AdDescriptor> {

    public interface BidListenerCallback<T extends AdDescriptor> {
    }
}
