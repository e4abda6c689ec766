// Stand-in for a class of the Facebook SDK (its on-device model manager; no model can run here), closed and not to be had: called members only, plain bodies.
package app.ml;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MtmlModelRunner {
    public enum CheckType {
        MTML_INTEGRITY_DETECT,
        MTML_APP_EVENT_PREDICTION;

        public String toKey() {
            return name();
        }
    }

    /** A model the SDK downloaded, with its file. */
    public static final class ModelTask {
        public File modelFile;
    }

    /** The downloaded models by task key; none are downloaded here. */
    public static final Map<String, ModelTask> modelTasks = new ConcurrentHashMap<>();

    public static final MtmlModelRunner INSTANCE = new MtmlModelRunner();

    public static String[] detect(CheckType type, float[][] dense, String[] texts) {
        return null;
    }
}
