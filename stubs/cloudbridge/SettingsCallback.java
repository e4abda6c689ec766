// Stand-in for a class of the Facebook SDK (its SDK core), closed and not to be had, as androidx/constraintlayout/core/state/a_2 calls it: called members only, plain bodies.
package cloudbridge;

import com.facebook.GraphRequest;

/** Takes the answer to the Conversions API settings request; no request is sent here. */
public final class SettingsCallback implements GraphRequest.Callback {
    public static final SettingsCallback INSTANCE = new SettingsCallback();
}
