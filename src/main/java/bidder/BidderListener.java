/*
 * Main-thread outcome callbacks from a bidder, each naming the bidder: either a received ad
 * response or an AdError2 failure.
 */
package bidder;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import ads.sdk.AdError2;

import app.ads.AdConfig2;

@MainThread
public interface BidderListener<T extends AdDescriptor> {
    void onBidReceived(@NonNull Bidder<T> bidder, @NonNull AdConfig2<T> response);

    void onBidFailed(@NonNull Bidder<T> bidder, @NonNull AdError2 error);
}
