/*
 * Holds an optional BidListenerCallback for AdDescriptor; the field may be null.
 */
package listeners;

import androidx.annotation.Nullable;

import bidder.BidListener;

import bidder.AdDescriptor;

public class RequestListenerHolder implements BidListener<AdDescriptor> {
	@Nullable
	public BidListener.BidListenerCallback<AdDescriptor> listener;
}
