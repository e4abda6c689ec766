// Stand-in for a class of the Facebook SDK (its app-event prediction, under a shrunk name), closed and not to be had: called members only, plain bodies.
package prediction;

/** The predictions kept per view path; the stand-in keeps none. */
public final class PredictionStore {
    public static void store(String pathId, String outcome) {
    }
}
