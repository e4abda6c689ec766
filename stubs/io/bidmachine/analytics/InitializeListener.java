package io.bidmachine.analytics;

/** Stand-in for the BidMachine SDK (a closed ad SDK that can't be had): its analytics init listener. */
public interface InitializeListener {
}
