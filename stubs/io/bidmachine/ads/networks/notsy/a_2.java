// Stand-in for a class of the BidMachine SDK, closed and not to be had: called members only, plain bodies.
package io.bidmachine.ads.networks.notsy;

public class a_2 {
}
