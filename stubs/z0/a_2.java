// Stand-in for a class of the ExploreStack IAB VAST library (its close button listener), closed and not to be had: called members only, plain bodies.
package z0;

public class a_2 {
    public interface d {
        void b();

        void onCloseClick();
    }
}
