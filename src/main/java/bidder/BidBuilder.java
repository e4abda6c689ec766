/*
 * Turns an ad server's JSON bid response into an AdConfig2 of Bid objects and reports the outcome
 * to a BidManager. The constructor makes this builder the listener of both its BidsBuilder
 * container and its ResponseParser. onSuccess follows that wiring back: the parser's listener
 * leads to a builder, then its container, the container's listener and finally that builder's
 * listener, cast to BidManager.BidCallback. Parsing walks ext, seatbid and every bid object and
 * keeps bids that have an id. onError and a null response go through notifyError instead. With
 * this wiring, nothing is reported while listener is null.
 */
package bidder;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.sdk.AdError2;

import app.ads.AdConfig2;

import app.timer.MraidUtils;

import bids.Bid;
import bids.BidManager;
import bids.Reward;

import com.pubmatic.sdk.common.log.POBLog;

import net.jalvovia.ImageDownloader;
import net.jalvovia.NetworkResponseData;

import parsing.BidsBuilder;
import parsing.ResponseParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BidBuilder<AdDescriptorType extends AdDescriptor> implements ImageDownloader.StringResultCallback, BidListener.BidListenerCallback<AdDescriptorType>, AdDescriptorContainer.AdDescriptorListener<AdDescriptorType>, ImageDownloader.ResponseContext {
    @NonNull
    public final BidderRequest context;
    @NonNull public final BidListener bidListener;
    @NonNull
    public final AdDescriptorContainer<AdDescriptorType> container;
    @NonNull
    public final ImageDownloader imageDownloader;
    /**
     * Must be a BidManager.BidCallback, since notifyError and onSuccess both cast it and report to
     * its owner manager; while it is null, results and errors go nowhere.
     */
    @Nullable

    public BidBuilderListener<AdDescriptorType> listener;
    @Nullable
    public NetworkResponseData networkResponse;

    /**
     * Marker interface with no methods; the code here always casts it to BidManager.BidCallback.
     */
    @MainThread
    public interface BidBuilderListener<AdDescriptorType extends AdDescriptor> {
    }

    /**
     * The container must be a BidsBuilder and bidListener a ResponseParser; any other
     * implementation fails the casts below with ClassCastException.
     */
    public BidBuilder(@NonNull BidderRequest bidderRequest, @NonNull BidListener bidListener, @NonNull AdDescriptorContainer<AdDescriptorType> adDescriptorContainer, @NonNull ImageDownloader imageDownloader) {
        this.context = bidderRequest;
        this.imageDownloader = imageDownloader;
        this.container = adDescriptorContainer;
        ((BidsBuilder) adDescriptorContainer).listener = (AdDescriptorContainer.AdDescriptorListener<Bid>) (AdDescriptorContainer.AdDescriptorListener) this;
        this.bidListener = bidListener;
        ((ResponseParser) bidListener).listener = (BidListener.BidListenerCallback<Bid>) (BidListener.BidListenerCallback) this;
    }

    @Override
    public void onError(@NonNull AdError2 error) {
        POBLog.debug("POBCommunicator", "Failed to receive an Ad response from server - %s", error.message);
        this.notifyError(error);
    }

    /**
     * The error is stored on the manager's bidderResult before onBidFailed runs, so a listener
     * that reads the result inside the callback already sees it.
     */
    public final void notifyError(@NonNull AdError2 error) {
        BidBuilderListener<AdDescriptorType> builderListener = this.listener;
        if (builderListener != null) {
            BidManager manager = ((BidManager.BidCallback) builderListener).owner;
            BidderResult bidderResult = manager.bidderResult;
            if (bidderResult != null) {
                bidderResult.error = error;
            }
            BidderListener<Bid> managerListener = manager.listener;
            if (managerListener != null) {
                managerListener.onBidFailed(manager, error);
            }
        }

    }

    @Override
    public void onSuccess(@Nullable Object result) {

        // A result that is not a JSONObject throws ClassCastException here; null is routed to the
        // error branch at the end.
        JSONObject response = (JSONObject) result;
        if (response != null) {
            POBLog.debug("POBCommunicator", "Successfully received Ad response from server - %s", response.toString());
        }

        ResponseParser parser = (ResponseParser) bidListener;
        Objects.requireNonNull(parser);
        POBLog.debug("PMResponseParser", "response :%s", response);
        if (response != null) {
            ArrayList<Bid> bids = new ArrayList<>();
            BidListener.BidListenerCallback<Bid> parserListener = parser.listener;
            if (parserListener != null) {
                // Follows the constructor's wiring: the parser's listener is a BidBuilder, and its
                // container is the BidsBuilder whose listener receives the result.
                BidsBuilder bidsBuilder = (BidsBuilder) ((BidBuilder<?>) parserListener).container;
                // With no container listener there is no one to deliver to, so the response is
                // only logged and dropped.
                if (bidsBuilder.listener == null) {
                    POBLog.error("POBBidsBuilder", "Listener is null, execution of Wrapper ad builder gets break.");
                } else {
                    boolean sendAllBids = false;
                    String logger = null;
                    String tracker = null;

                    // Each get call throws on a missing key, and the catch keeps whatever was read
                    // first: ext {"sendallbids":1} without loginfo gives sendAllBids true while
                    // logger and tracker stay null; no ext at all leaves all three at their
                    // defaults.
                    try {
                        JSONObject extJsonObj = response.getJSONObject("ext");
                        // Any non-zero value counts as true, and a missing key reads as 0, i.e.
                        // false.
                        sendAllBids = extJsonObj.optInt("sendallbids") != 0;
                        JSONObject pubMaticInfo = extJsonObj.getJSONObject("loginfo");
                        logger = pubMaticInfo.getString("logger");
                        tracker = pubMaticInfo.getString("tracker");
                    } catch (JSONException e) {
                        POBLog.error("POBBidsBuilder", "Unable to fetch logger and tracker details");
                    }

                    JSONArray arrayBids = response.optJSONArray("seatbid");
                    // A missing or empty seatbid leaves bids empty, yet an AdConfig2 with no units
                    // is still reported to the manager below.
                    if (arrayBids != null && arrayBids.length() > 0) {

                        for(int index = 0; index < arrayBids.length(); ++index) {
                            JSONObject seatBidObj = arrayBids.optJSONObject(index);
                            // Entries that are not objects are skipped, so one malformed seat does
                            // not fail the whole response.
                            if (seatBidObj == null) {
                                continue;
                            }

                            JSONArray jsonArray = seatBidObj.optJSONArray("bid");
                            String seat = seatBidObj.optString("seat");
                            // optString returns "" for a missing seat; it is stored as null so
                            // that absent and empty look the same downstream.
                            if (seat.isEmpty()) {
                                seat = null;
                            }

                            if (jsonArray != null) {
                                for(int indexBid = 0; indexBid < jsonArray.length(); ++indexBid) {
                                    JSONObject bidObj = jsonArray.optJSONObject(indexBid);
                                    if (bidObj == null) {
                                        continue;
                                    }
                                    // Missing string fields read as empty strings and missing
                                    // numbers as 0 or 0.0, except bundle, which stays null, and
                                    // dealId, which is set only when MraidUtils.isEmptyString
                                    // returns false for it.
                                    Bid bid = new Bid();
                                    bid.rawBid = bidObj;
                                    bid.impressionId = bidObj.optString("impid");
                                    bid.id = bidObj.optString("id");
                                    bid.adMarkup = bidObj.optString("adm");
                                    bid.creativeId = bidObj.optString("crid");
                                    bid.seat = seat;
                                    bid.price = bidObj.optDouble("price", 0.0);
                                    String dealId = bidObj.optString("dealid");
                                    if (!MraidUtils.isEmptyString(dealId)) {
                                        bid.dealId = dealId;
                                    }
                                    bid.winUrl = bidObj.optString("nurl");
                                    bid.width = bidObj.optInt("w");
                                    bid.height = bidObj.optInt("h");
                                    bid.lossUrl = bidObj.optString("lurl");
                                    bid.bundle = bidObj.optString("bundle", null);
                                    JSONObject bidExt = bidObj.optJSONObject("ext");
                                    if (bidExt != null) {
                                        bid.netEcpm = bidExt.optDouble("netecpm", 0.0);
                                        // Example: netecpm 1.25 gives 1, while a missing, zero or
                                        // negative value gives 0.
                                        bid.netEcpmAvailable = bid.netEcpm > 0.0 ? 1 : 0;
                                        // Only an explicit winner value of 1 marks the bid as
                                        // winner; a missing or any other value gives false.
                                        bid.isWinner = bidExt.optInt("winner") == 1;
                                        bid.creativeType = bidExt.optString("crtype");
                                        bid.isVideo = "video".equals(bid.creativeType);
                                        // The ext-level interval is a fallback that the format's
                                        // clientconfig refreshinterval overrides: ext 30 with
                                        // clientconfig 60 gives 60, while ext 30 without
                                        // clientconfig keeps 30.
                                        int bidRefreshInterval = bidExt.optInt("refreshInterval", 0);
                                        // Client config comes from the video object for video
                                        // creatives and from the banner object for every other
                                        // crtype, including a missing one.
                                        JSONObject formatObj = bidExt.optJSONObject(bid.isVideo ? "video" : "banner");
                                        if (formatObj != null) {
                                            JSONObject clientConfig = formatObj.optJSONObject("clientconfig");
                                            if (clientConfig != null) {
                                                bidRefreshInterval = clientConfig.optInt("refreshinterval", bidRefreshInterval);
                                                // Rewards are parsed only for video bids; banner
                                                // bids keep whatever rewards value a new Bid starts
                                                // with.
                                                if (bid.isVideo) {
                                                    JSONObject rewardObj = clientConfig.optJSONObject("reward");
                                                    if (rewardObj != null) {
                                                        JSONArray rewardArray = rewardObj.optJSONArray("rewards");
                                                        if (rewardArray != null && rewardArray.length() > 0) {
                                                            // The list is created before any item is checked, so
                                                            // if every item is rejected it stays empty rather
                                                            // than null.
                                                            bid.rewards = new ArrayList<>(rewardArray.length());
                                                            for (int indexReward = 0; indexReward < rewardArray.length(); ++indexReward) {
                                                                JSONObject rewardItem = rewardArray.optJSONObject(indexReward);
                                                                // Items lacking type or value are skipped, and the
                                                                // value must parse to a positive int: "10" adds a
                                                                // reward of 10, "0" and "-5" add nothing, and "ten"
                                                                // adds nothing after logging a warning.
                                                                if (rewardItem != null && rewardItem.has("type") && rewardItem.has("value")) {
                                                                    String type = rewardItem.optString("type", "");
                                                                    String value = rewardItem.optString("value");
                                                                    int amount;
                                                                    try {
                                                                        amount = Integer.parseInt(value);
                                                                    } catch (NumberFormatException e) {
                                                                        POBLog.warn("POBBid", "Received invalid reward values");
                                                                        amount = 0;
                                                                    }
                                                                    if (amount > 0) {
                                                                        List<Reward> rewards = bid.rewards;
                                                                        if (rewards != null) {
                                                                            rewards.add(new Reward(type, amount));
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Non-positive intervals disable refresh; positive ones are at least 5
                                        if (bidRefreshInterval <= 0) {
                                            bidRefreshInterval = 0;
                                        } else if (bidRefreshInterval <= 5) {
                                            bidRefreshInterval = 5;
                                        }
                                        // Worked values: 3 becomes 5, 60 stays 60 and -1 becomes
                                        // 0; a bid with no ext object never reaches this and keeps
                                        // a new Bid's own interval.
                                        bid.refreshInterval = bidRefreshInterval;
                                        JSONArray summaryArray = bidExt.optJSONArray("summary");
                                        if (summaryArray != null && summaryArray.length() > 0) {
                                            bid.summaries = new ArrayList<>(summaryArray.length());
                                            // A summary entry that is not an object is logged and
                                            // skipped; the remaining entries are still added.
                                            for (int indexSummary = 0; indexSummary < summaryArray.length(); ++indexSummary) {
                                                try {
                                                    List<Bid.Summary> summaries = bid.summaries;
                                                    if (summaries != null) {
                                                        summaries.add(Bid.Summary.fromJson(summaryArray.getJSONObject(indexSummary)));
                                                    }
                                                } catch (JSONException e) {
                                                    POBLog.error("POBBid", "Exception on parsing summary object : " + e.getMessage());
                                                }
                                            }
                                        }
                                        JSONObject prebidObj = bidExt.optJSONObject("prebid");
                                        if (prebidObj != null) {
                                            JSONObject targetingObj = prebidObj.optJSONObject("targeting");
                                            if (targetingObj != null) {
                                                try {
                                                    // A JSONException stops filling the map, but entries
                                                    // added before it stay in place.
                                                    bid.targeting = new HashMap<>(4);
                                                    Iterator<String> keys = targetingObj.keys();
                                                    while (keys.hasNext()) {
                                                        String key = keys.next();
                                                        String value = targetingObj.getString(key);
                                                        Map<String, String> targeting = bid.targeting;
                                                        if (targeting != null) {
                                                            targeting.put(key, value);
                                                        }
                                                    }
                                                } catch (JSONException e) {
                                                    POBLog.error("POBBid", "Exception on parsing prebid object : " + e.getMessage());
                                                }
                                            }
                                        }
                                    }
                                    // Bids whose id MraidUtils.isEmptyString flags are dropped
                                    // with a warning; the others are copied, with a flagged
                                    // creative type or partner name stored as null.
                                    if (!MraidUtils.isEmptyString(bid.id)) {
                                        String crType = bid.creativeType;
                                        String partnerName = bid.partnerName;
                                        int width = bid.width;
                                        int height = bid.height;
                                        String partnerId = bid.partnerId;
                                        int netEcpmAvailable = bid.netEcpmAvailable;
                                        if (MraidUtils.isEmptyString(crType)) {
                                            crType = null;
                                        }
                                        if (MraidUtils.isEmptyString(bid.partnerName)) {
                                            partnerName = null;
                                        }
                                        if (bid.width == 0) {
                                            width = 0;
                                        }
                                        if (bid.height == 0) {
                                            height = 0;
                                        }
                                        Bid resultBid = Bid.copyOf(bid, bid.targeting);
                                        resultBid.creativeType = crType;
                                        resultBid.partnerName = partnerName;
                                        resultBid.width = width;
                                        resultBid.height = height;
                                        resultBid.partnerId = partnerId;
                                        resultBid.netEcpmAvailable = netEcpmAvailable;
                                        bids.add(resultBid);
                                    } else {
                                        POBLog.warn("POBBidsBuilder", "Bid id is invalid and hence ignoring this OW bid.");
                                    }
                                }
                            }
                        }
                    }

                    // The response-level interval comes from the first kept bid alone, or 0 when
                    // no bid survived; the intervals of later bids are not consulted.
                    int refreshInterval = bids.size() > 0 ? bids.get(0).refreshInterval : 0;

                    AdDescriptorContainer.AdDescriptorListener<Bid> containerListener = bidsBuilder.listener;
                    // The parse results are stored under these field names: the logger value goes
                    // into adUnitId, tracker into adType, the refresh interval into priority, the
                    // sendallbids flag into enabled, and the raw response into extras.
                    AdConfig2<Bid> adResponse = new AdConfig2<>();
                    adResponse.units = bids;
                    adResponse.inlineUnits = null;
                    adResponse.nativeUnits = null;
                    adResponse.defaultUnit = null;
                    adResponse.adUnitId = logger;
                    adResponse.adType = tracker;
                    adResponse.priority = refreshInterval;
                    adResponse.extras = response;
                    adResponse.enabled = sendAllBids;
                    adResponse.fallbackUnit = null;
                    // With the constructor's wiring, containerListener is this builder, so this
                    // reads the same listener field that notifyError uses.
                    BidBuilderListener<?> builderListener = ((BidBuilder<?>) containerListener).listener;
                    if (builderListener != null) {
                        BidManager.BidCallback callback = (BidManager.BidCallback) builderListener;
                        POBLog.debug("POBManager", "Ready to share Wrapper bid");
                        BidManager manager = callback.owner;
                        BidderResult bidderResult = manager.bidderResult;
                        // The response is stored before onBidReceived for the same reason as in
                        // notifyError: the callback can already read it from bidderResult.
                        if (bidderResult != null) {
                            bidderResult.adResponse = adResponse;
                        }
                        BidderListener<Bid> managerListener = manager.listener;
                        if (managerListener != null) {
                            managerListener.onBidReceived(manager, adResponse);
                        }
                    }

                }
            }
        } else {
            // A null response becomes error 1007, delivered through notifyError of the builder
            // registered as the parser's listener.
            POBLog.error("PMResponseParser", "Listener not set to respond back for invalid input");
            BidListener.BidListenerCallback<Bid> parserListener = parser.listener;
            if (parserListener != null) {
                AdError2 error = new AdError2(1007, "Listener not set to respond back for invalid input");
                ((BidBuilder<?>) parserListener).notifyError(error);
            }
        }
    }
}
