/*
 * Mutable record of one bid attempt: the ad response, the error and the network result, each null
 * until set; BidBuilder fills adResponse or error. toString prints all three fields for logging.
 */
package bidder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.sdk.AdError2;

import app.ads.AdConfig2;

import net.jalvovia.NetworkResponseData;

public class BidderResult<T extends AdDescriptor> {
    @Nullable
    public AdConfig2<T> adResponse;
    @Nullable
    public AdError2 error;
    @Nullable

    public NetworkResponseData networkResult;

    public BidderResult() {
    }

    @Override
    @NonNull
    public String toString() {
        return "POBBidderResult{adResponse=" + this.adResponse + ", error=" + this.error + ", networkResult=" + this.networkResult + '}';
    }
}
