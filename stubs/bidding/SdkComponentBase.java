// Stand-in for a class of the PubMatic OpenWrap SDK (its bid event listener), closed and not to be had: called members only, plain bodies.
package bidding;

public abstract class SdkComponentBase {
    public abstract void onStart();

    public abstract void onWin(BidResponse bidResponse);
}
