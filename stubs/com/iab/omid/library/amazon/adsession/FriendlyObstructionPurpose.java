// Stand-in for a class of the IAB Open Measurement SDK, closed and not to be had: called members only, plain bodies.
package com.iab.omid.library.amazon.adsession;

public class FriendlyObstructionPurpose {
}
