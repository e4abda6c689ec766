// Stand-in for a class of the PubMatic OpenWrap SDK (its native OM measurement), closed and not to be had: called members only, plain bodies.
package tracking;

import android.content.Context;

import app.nativead.NativeAd;
import measurement.MeasurementFactory;

public class OmMeasurementTracker implements MeasurementTracker {
    public final Context context;
    public MeasurementFactory factory;
    public NativeAd viewabilityListener;

    public OmMeasurementTracker(Context context) {
        this.context = context;
    }
}
