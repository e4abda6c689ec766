// Stand-in for a class of the BidMachine SDK, closed and not to be had: called members only, plain bodies.
package io.bidmachine.analytics.tracker;

public class a_2 {
    public void c() {}
}
