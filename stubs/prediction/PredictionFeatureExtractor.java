// Stand-in for a class of the Facebook SDK (its app-event prediction, under a shrunk name), closed and not to be had: called members only, plain bodies.
package prediction;

import android.app.Activity;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/** The view features the prediction model reads; the stand-in extracts none. */
public final class PredictionFeatureExtractor {
    public static final AtomicBoolean initStarted = new AtomicBoolean(false);
    public static final Set<String> predictionEvents = new HashSet<>();
    public static final Set<String> matchingEvents = new HashSet<>();

    public static float[] extractFeatures(JSONObject view, String appName) {
        return null;
    }

    public static String buildFeatureKey(String predictionKey, String eventKey, String appName) {
        return predictionKey + "|" + eventKey + "|" + appName;
    }

    public static void loadSettings(JSONObject settings) {
    }

    public static void trackActivity(Activity activity) {
    }
}
