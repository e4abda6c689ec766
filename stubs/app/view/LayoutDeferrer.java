// Stand-in for an ad SDK the shrinker renamed past knowing (its deferred visibility check), closed and not to be had: called members only, plain bodies.
package app.view;

public class LayoutDeferrer {
    public boolean scheduled;
    public final Runnable delayedCheck = () -> scheduled = false;

    public void refresh() {}
}
