/*
 * Asks MtmlModelRunner's integrity-detection check about one string and reports whether the result
 * was flagged. The model's numeric input is a single row of 30 zeros.
 */
package app.integrity;

import app.ml.MtmlModelRunner;

import kotlin.jvm.internal.Intrinsics;

public final class IntegrityCheck {
    public static boolean tampered;
    public static boolean checked;

    public IntegrityCheck() {
        super();
    }

    public static final boolean isTampered(String input) {
        float[][] inputs = new float[1][30];
        for (int i2 = 0; i2 < 30; i2++) {
            inputs[0][i2] = 0.0F;
        }
        MtmlModelRunner runner = MtmlModelRunner.INSTANCE;
        String[] output = MtmlModelRunner.detect(MtmlModelRunner.CheckType.MTML_INTEGRITY_DETECT, inputs, new String[]{input});
        String result = "none";
        if (output != null) {
            result = output[0];
            if (result == null) {
                result = "none";
            }
        }

        // A null output array or a null first entry both count as "none"; any other result, such
        // as a label the model returns, means tampered.
        return !Intrinsics.areEqual("none", result);
    }
}
