package ads.sdk2;

import app.ads3.RewardedAdShow;

public class TertiaryAdAdapter {

    public AdInstance adapter;
    /**
     * Each adapter wraps a new RewardedAdShow built from adId.
     */
    public TertiaryAdAdapter(String adId) {

        adapter = new RewardedAdShow(adId);
    }
}
