package io.bidmachine.ads.networks.notsy;

/** Stand-in for the BidMachine SDK (a closed ad SDK that can't be had): a network config. */
public class a_2 {
}
