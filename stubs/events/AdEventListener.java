// Stand-in for a class of the PubMatic OpenWrap SDK (its renderer listener), closed and not to be had: called members only, plain bodies.
package events;

import ads.sdk.AdError2;

public interface AdEventListener {
    void onAdError(AdError2 error);
}
