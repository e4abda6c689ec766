// Stand-in for an ad SDK the shrinker renamed (its view state), closed and not to be had: called members only, plain bodies.
package viewstate;

public class ViewState {
}
