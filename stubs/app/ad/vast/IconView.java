// Stand-in for a class of the ExploreStack IAB VAST library (its VAST request), closed and not to be had: called members only, plain bodies.
package app.ad.vast;

public class IconView {
    public final String id;

    public IconView(String id) {
        this.id = id;
    }
}
