// Stand-in for a class of the Facebook SDK (its on-device model manager; no model can run here), closed and not to be had: called members only, plain bodies.
package app.ml;

public final class MtmlModelRunner {
    public enum CheckType {
        MTML_INTEGRITY_DETECT
    }

    public static final MtmlModelRunner INSTANCE = new MtmlModelRunner();

    public static String[] detect(CheckType type, float[][] dense, String[] texts) {
        return null;
    }
}
