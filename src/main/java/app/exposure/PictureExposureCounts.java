/*
 * Static per-id visibility counts updated by the picture exposure tracker's callback.
 */
package app.exposure;

import java.util.HashMap;

public final class PictureExposureCounts {
    public static final PictureExposureCounts instance = null;
    public static HashMap<String, Integer> counts = new HashMap<>();

}
