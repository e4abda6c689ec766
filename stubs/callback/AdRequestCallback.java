// Stand-in for a class of the Chartboost SDK (its ad request callback, a piece the shrinker renamed), closed and not to be had: called members only, plain bodies.
package callback;

public interface AdRequestCallback {
}
