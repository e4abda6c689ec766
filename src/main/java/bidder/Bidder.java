/*
 * Lifecycle of one bidder: load, destroy and set a listener, then read its placement, its bid
 * results keyed by string, and its latest ad response.
 */
package bidder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import app.ads.AdConfig2;

public interface Bidder<T extends AdDescriptor> {
    void load();

    void destroy();

    void setListener(@Nullable BidderListener<T> listener);

    @Nullable
    String getPlacement();

    @NonNull
    Map<String, BidderResult<T>> getBids();

    @Nullable
    AdConfig2<T> getAdResponse();
}
