// Stand-in for a class of the PubMatic OpenWrap SDK (its MRAID renderer), closed and not to be had: called members only, plain bodies.
package com.pubmatic.sdk.webrendering.mraid;

import bidder.AdEventListener;
import viewability.ViewabilityTracker;

public class MraidActionListenerImpl implements MraidActionListener {
    public ViewabilityTracker tracker;
    public AdEventListener adEventListener;
}
