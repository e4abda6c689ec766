// Stand-in for a class of the PubMatic OpenWrap SDK (its MRAID command), closed and not to be had: called members only, plain bodies.
package com.pubmatic.sdk.webrendering.mraid;

import org.json.JSONObject;

import ads.sdk.AdError2;

public interface MraidCommand {
    String getName();

    boolean isUserInitiated();

    AdError2 execute(JSONObject params, MraidTarget target, boolean isInterstitialAd);
}
