// Stand-in for a class of the Facebook SDK (its app-event prediction, under a shrunk name), closed and not to be had: called members only, plain bodies.
package prediction;

/** A clicked view's event prediction; the SDK's model is not rebuilt, so nothing is recorded. */
public class AppEventPredictor {
    public String eventKey;

    public static void record(String outcome, String key, float[] features) {
    }
}
