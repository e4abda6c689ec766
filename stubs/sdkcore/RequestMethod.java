// Stand-in for a class of the Facebook SDK (its SDK core), closed and not to be had, as androidx/constraintlayout/core/state/a_2 calls it: called members only, plain bodies.
package sdkcore;

/** A Graph API request's HTTP method. */
public enum RequestMethod {
    GET
}
