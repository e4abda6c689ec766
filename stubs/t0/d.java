// Stand-in for a class of the ExploreStack IAB VAST library (its VAST request), closed and not to be had: called members only, plain bodies.
package t0;

public class d {
    public static class a {
        public Object l;
    }

    public final a d_3 = new a();
}
