// Stand-in for a class of the ExploreStack IAB VAST library (its click callback), closed and not to be had: called members only, plain bodies.
package app.view;

public interface ClickInfo {
}
