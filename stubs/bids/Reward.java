// Stand-in for a class of the PubMatic OpenWrap SDK (its reward), closed and not to be had: called members only, plain bodies.
package bids;

public class Reward {
    public final String currencyType;
    public final int amount;

    public Reward(String currencyType, int amount) {
        this.currencyType = currencyType;
        this.amount = amount;
    }
}
