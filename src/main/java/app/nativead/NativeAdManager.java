/*
 * Runs one native ad request between a bidder and a loader. BidFetchListener receives the auction
 * config, stores a rebuilt copy in auction and hands its default bid to bidHandler.onWin. The
 * WinHandler linked in the constructor then parses the chosen bid and calls notifySuccess or
 * notifyFailure. Both notifications settle the NativeAdLoader held in listener: they decrement its
 * pending count, remove this manager from its active set and inform its load listener.
 */
package app.nativead;

import android.content.Context;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.log.POBLog;

import app.ads.AdConfig2;
import model.GridSize;
import bidder.Bidder;
import bidder.BidderListener;
import bidding.BidManager;
import bidding.BidResponse;
import ads.sdk.AdError2;
import common.AdManager;
import nativeresponse.NativeResponse;

public class NativeAdManager implements AdManager {

    public class BidFetchListener implements BidderListener<BidResponse> {

        @Override
        public void onBidReceived(
                @NonNull Bidder<BidResponse> bidder, @NonNull AdConfig2<BidResponse> adConfig) {
            BidResponse selectedBid = adConfig.defaultUnit;
            // Only a config with a default unit is rebuilt and stored. Without one, auction stays
            // unchanged and onWin receives null, which WinHandler turns into a no-ads failure.
            if (selectedBid != null) {
                AdConfig2.Builder<BidResponse> mutableConfig =
                        new AdConfig2.Builder<BidResponse>(adConfig);
                mutableConfig.withTtl("native");
                auction = mutableConfig.build();
                // Re-read from the stored config so that onWin gets the same unit WinHandler later
                // finds in auction.
                selectedBid = auction.defaultUnit;
            }

            if (selectedBid != null) {
                POBLog.debug(
                        "POBNativeAdManager",
                        "onBidsFetched : ImpressionId=%s, BidPrice=%s",
                        selectedBid.impressionId,
                        selectedBid.bidPrice);
            }
            bidHandler.onWin(selectedBid);
        }

        @Override
        public void onBidFailed(@NonNull Bidder<BidResponse> bidder, @NonNull AdError2 error) {
            POBLog.error("POBNativeAdManager", "onBidsFailed : errorMessage= %s", error.message);
            // A WinHandler gets the failure reported directly; other handlers get onWin(null) and
            // decide for themselves.
            if (bidHandler instanceof NativeAdSession.WinHandler) {
                notifyFailure(error);
            } else {
                bidHandler.onWin(null);
            }
        }
    }

    @MainThread
    public interface Listener {}

    @NonNull public final Context context;
    @NonNull public final NativeBidHandler bidHandler;
    @Nullable public Listener listener;
    @Nullable public AdConfig2<BidResponse> auction;
    @Nullable public BidManager bidManager;

    /**
     * bidHandler must be a NativeAdSession.WinHandler. The cast links it back to this manager and
     * throws ClassCastException for any other handler.
     */
    public NativeAdManager(@NonNull Context context, @NonNull GridSize gridSize, @NonNull NativeBidHandler bidHandler) {
        this.context = context;
        this.bidHandler = bidHandler;
        ((NativeAdSession.WinHandler) bidHandler).manager = this;
    }

    public final void notifyFailure(@NonNull AdError2 error) {
        POBLog.error("POBNativeAdManager", "Failed to receive ad with error - " + error);
        // listener must be a NativeAdLoader when set. With a null listener the result is dropped
        // and the loader bookkeeping is skipped.
        if (listener != null) {
            NativeAdLoader loader = (NativeAdLoader) listener;
            loader.pendingRequests--;
            loader.activeManagers.remove(this);
            NativeAdLoadListener loadListener = loader.loadListener;
            if (loadListener != null) {
                loadListener.onFailedToLoad(loader, error);
            }
        }
    }

    public final void notifySuccess(@Nullable NativeResponse response) {
        // The parsed response is wrapped in a fresh provider, and that provider is what the load
        // listener receives as the ad.
        NativeAdResponseProvider responseProvider =
                new NativeAdResponseProvider(context, GridSize.CUSTOM, bidHandler);
        BidResponse defaultUnit = auction != null ? auction.defaultUnit : null;
        responseProvider.response = response;
        if (listener != null) {
            NativeAdLoader loader = (NativeAdLoader) listener;
            loader.pendingRequests--;
            loader.activeManagers.remove(this);
            NativeAdLoadListener loadListener = loader.loadListener;
            if (loadListener != null) {
                loadListener.onAdReceived(loader, responseProvider);
            }
        }
    }
}
