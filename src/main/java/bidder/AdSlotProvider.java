/*
 * Factory keyed by descriptor type that supplies the bidder, builds interstitial, banner or
 * rewarded renderers for a descriptor, and creates an AdSlot from a downloader and descriptors;
 * every result may be null.
 */
package bidder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import net.jalvovia.AdSlot;
import net.jalvovia.ImageDownloader;

import renderers.BannerAd;
import renderers.InterstitialAd;
import renderers.RewardedAd;

public interface AdSlotProvider<T extends AdDescriptor> {
    @Nullable
    Bidder<T> getBidder();

    @Nullable

    InterstitialAd getInterstitialAd(@Nullable T descriptor);

    @Nullable
    BannerAd getBannerAd(@Nullable T descriptor);

    @Nullable
    RewardedAd getRewardedAd(@Nullable T descriptor);

    @Nullable
    AdSlot createSlot(@NonNull ImageDownloader handler, @NonNull List<T> descriptors);
}
