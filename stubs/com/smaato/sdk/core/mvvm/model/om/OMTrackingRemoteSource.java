// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.mvvm.model.om;

import android.view.View;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;

public class OMTrackingRemoteSource {
    public static void a(View view, ViewabilityTracker tracker) {}
}
