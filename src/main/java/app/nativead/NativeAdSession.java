/*
 * Handles the winning bid of a native auction. WinHandler.onWin receives the bid chosen for the
 * NativeAdManager in manager and makes that bid the default of the manager's auction if it
 * differs. It then picks the bid to render with BidManager.selectBid, parses its JSON and reports
 * either a NativeResponse or an AdError2 back through the manager. A null bid or any status other
 * than 1 ends in a failure, which carries the bidder's first error when one exists.
 */
package app.nativead;

import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.log.POBLog;

import java.util.List;

import org.json.JSONObject;

import app.ads.AdConfig2;
import bidder.AdDescriptor;
import bidding.BidManager;
import bidding.BidResponse;
import ads.sdk.AdError2;
import common.AdManager;
import nativeresponse.NativeResponse;
import nativeresponse.NativeResponseParser;

public class NativeAdSession extends AdBase {

    public static class WinHandler extends NativeBidHandler {
        @Nullable
        public AdManager manager;

        @Override
        public void onStart() {
            // No Implementation Required
        }

        @Override
        public void onWin(@Nullable BidResponse bidResponse) {
            // Until the manager links itself in its constructor there is nowhere to report to, so
            // the call is ignored.
            if (manager == null) return;

            // Only a bid with status 1 proceeds; anything else, including null, goes to the
            // failure branch below.
            if (bidResponse != null && bidResponse.status == 1) {
                NativeAdManager nativeAdManager = (NativeAdManager) manager;
                String impressionId = bidResponse.bidId;
                // With no stored auction, nothing is reported at all.
                if (nativeAdManager.auction != null) {
                    BidResponse winningBid = nativeAdManager.auction.findUnitById(impressionId);
                    // An unknown bidId is only logged; the existing auction is still used for
                    // selection below.
                    if (winningBid == null) {
                        POBLog.debug("POBNativeAdManager", "bidId is invalid in onOpenWrapPartnerWin");
                    } else if (winningBid != nativeAdManager.auction.defaultUnit) {
                        // Set the Winning Bid as the main bid
                        AdConfig2<BidResponse> adConfig = nativeAdManager.auction;
                        List<BidResponse> units = adConfig.units;
                        List<BidResponse> inline = adConfig.inlineUnits;
                        List<BidResponse> rewarded = adConfig.nativeUnits;
                        String rootAdUnitId = adConfig.adUnitId;
                        String adType = adConfig.adType;
                        int priority = adConfig.priority;
                        JSONObject extras = adConfig.extras;
                        boolean autoAdjust = adConfig.enabled;
                        BidResponse adDescriptor = adConfig.fallbackUnit;

                        // Moving the winner to the end of each list it belongs to mutates the
                        // lists shared with the old config. A list that does not hold it is left
                        // unchanged.
                        if (units.remove(winningBid)) {
                            units.add(winningBid);
                        }
                        if (inline != null && inline.remove(winningBid)) {
                            inline.add(winningBid);
                        }
                        if (rewarded != null && rewarded.remove(winningBid)) {
                            rewarded.add(winningBid);
                        }

                        // The listed fields are copied into a new config with the winner as
                        // defaultUnit, and this new config replaces the manager's auction.
                        AdConfig2<BidResponse> updatedConfig = new AdConfig2<>();
                        updatedConfig.units = units;
                        updatedConfig.inlineUnits = inline;
                        updatedConfig.nativeUnits = rewarded;
                        updatedConfig.defaultUnit = winningBid;
                        updatedConfig.adUnitId = rootAdUnitId;
                        updatedConfig.adType = adType;
                        updatedConfig.priority = priority;
                        updatedConfig.extras = extras;
                        updatedConfig.enabled = autoAdjust;
                        updatedConfig.fallbackUnit = adDescriptor;
                        nativeAdManager.auction = updatedConfig;
                    }
                    // Pick the bid to render
                    BidResponse winner = BidManager.selectBid(nativeAdManager.auction);
                    if (winner != null) {
                        // The bid is marked won before parsing, so it stays marked even if parsing
                        // then fails.
                        winner.won = true;
                        NativeResponseParser parser = new NativeResponseParser();
                        String nativeResponse = winner.responseJson;
                        if (nativeResponse != null) {
                            try {
                                NativeResponse adResponse = parser.parse(nativeResponse);
                                nativeAdManager.notifySuccess(adResponse);
                            } catch (Exception e) {
                                // Any parse exception becomes error 1007, carrying the exception
                                // message.
                                AdError2 adError = new AdError2(1007, String.format("Error while parsing native ad response: %s", e.getMessage()));
                                nativeAdManager.notifyFailure(adError);
                            }
                        } else {
                            AdError2 adError = new AdError2(1007, "Native Ad Response is empty or doesn't include the 'native' key.");
                            nativeAdManager.notifyFailure(adError);
                        }
                    } else {
                        // Error 1006 is reported when selectBid finds nothing to render.
                        AdError2 adError = new AdError2(1006, "Internal error occurred while loading Native Ad");
                        nativeAdManager.notifyFailure(adError);
                    }
                }
            } else {
                String errorMessage = null;
                if (bidResponse != null) {
                    List<BidResponse.BidError> bidErrors = bidResponse.errors;
                    // Only the first error of the bid is used: a first error with code c and
                    // message m yields "OpenWrap error code c - m".
                    if (bidErrors != null && bidErrors.size() > 0) {
                        BidResponse.BidError bidError = bidErrors.get(0);
                        if (bidError != null)
                            errorMessage = "OpenWrap error code " + bidError.code + " - " + bidError.message;
                    }
                }

                // Without a usable bid error, the generic no-ads message is sent with code 1002.
                if (errorMessage == null) errorMessage = "No Ads available for this request";
                AdError2 adError = new AdError2(1002, errorMessage);
                ((NativeAdManager) manager).notifyFailure(adError);
            }
        }
    }
}
