/*
 * Wraps an ApsBannerAd built from the given ad id as its AdInstance.
 */
package ads.sdk2;

import ads.ApsBannerAd;

/**
 * 对接层
 */
public class PrimaryAdAdapter {

    public AdInstance adapter;

    public PrimaryAdAdapter(String adId) {
        adapter = new ApsBannerAd(adId);
    }
}
