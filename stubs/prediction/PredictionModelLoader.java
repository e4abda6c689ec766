// Stand-in for a class of the Facebook SDK (its app-event prediction, under a shrunk name), closed and not to be had: called members only, plain bodies.
package prediction;

import java.io.File;

/** Loads the prediction model file; no model can run here. */
public final class PredictionModelLoader {
    public static void load(File modelFile) {
    }
}
