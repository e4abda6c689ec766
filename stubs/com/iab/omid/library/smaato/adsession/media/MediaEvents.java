// Stand-in for a class of the IAB Open Measurement SDK (Smaato build), closed and not to be had: called members only, plain bodies.
package com.iab.omid.library.smaato.adsession.media;

public class MediaEvents {
}
