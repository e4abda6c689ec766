// Stand-in for a class of the Facebook SDK (its SDK core), closed and not to be had, as androidx/constraintlayout/core/state/a_2 calls it: called members only, plain bodies.
package sdkcore;

/** What a log line is about. */
public enum LogCategory {
    APP_EVENTS
}
