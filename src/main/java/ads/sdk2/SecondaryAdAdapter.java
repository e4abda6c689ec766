/*
 * Wraps a SecondaryAd built from the given ad id as its AdInstance.
 */
package ads.sdk2;

import r3.SecondaryAd;

public class SecondaryAdAdapter {

    public AdInstance adapter;

    public SecondaryAdAdapter(String adId) {
        adapter = new SecondaryAd(adId);
    }
}
