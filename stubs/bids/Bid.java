// Stand-in for a class of the PubMatic OpenWrap SDK (its bid), closed and not to be had: called members only, plain bodies.
package bids;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import bidder.AdDescriptor;

public class Bid implements AdDescriptor {
    public static class Summary {
        public final JSONObject json;

        public Summary(JSONObject json) {
            this.json = json;
        }

        public static Summary fromJson(JSONObject json) {
            return new Summary(json);
        }
    }

    public JSONObject rawBid;
    public String impressionId;
    public String id;
    public String adMarkup;
    public String creativeId;
    public String seat;
    public double price;
    public String dealId;
    public String winUrl;
    public String lossUrl;
    public int width;
    public int height;
    public String bundle;
    public double netEcpm;
    public int netEcpmAvailable;
    public boolean isWinner;
    public String creativeType;
    public boolean isVideo;
    public List<Reward> rewards;
    public int refreshInterval;
    public List<Summary> summaries;
    public Map<String, String> targeting;
    public String partnerName;
    public String partnerId;
    public int expiresInMs;

    public static Bid copyOf(Bid bid, @Nullable Map<String, String> targeting) {
        Bid copy = new Bid();
        copy.rawBid = bid.rawBid;
        copy.impressionId = bid.impressionId;
        copy.id = bid.id;
        copy.adMarkup = bid.adMarkup;
        copy.creativeId = bid.creativeId;
        copy.seat = bid.seat;
        copy.price = bid.price;
        copy.dealId = bid.dealId;
        copy.winUrl = bid.winUrl;
        copy.lossUrl = bid.lossUrl;
        copy.width = bid.width;
        copy.height = bid.height;
        copy.bundle = bid.bundle;
        copy.netEcpm = bid.netEcpm;
        copy.netEcpmAvailable = bid.netEcpmAvailable;
        copy.isWinner = bid.isWinner;
        copy.creativeType = bid.creativeType;
        copy.isVideo = bid.isVideo;
        copy.rewards = bid.rewards;
        copy.refreshInterval = bid.refreshInterval;
        copy.summaries = bid.summaries;
        copy.targeting = targeting == null ? null : new HashMap<>(targeting);
        copy.partnerName = bid.partnerName;
        copy.partnerId = bid.partnerId;
        copy.expiresInMs = bid.expiresInMs;
        return copy;
    }

    public String getId() {
        return id;
    }

    public String getBundle() {
        return bundle;
    }

    public int getDuration() {
        return expiresInMs;
    }

    public boolean isExpanded() {
        return false;
    }

    public boolean isRewarded() {
        return rewards != null && !rewards.isEmpty();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public AdDescriptor resize(int refreshInterval, int expiresInMs) {
        Bid copy = copyOf(this, targeting);
        copy.refreshInterval = refreshInterval;
        copy.expiresInMs = expiresInMs;
        return copy;
    }

    public JSONObject toJson() {
        return rawBid;
    }

    public String getPlacement() {
        return adMarkup;
    }
}
