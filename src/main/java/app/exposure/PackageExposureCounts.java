/*
 * Static per-id visibility counts updated by the package exposure tracker's callback.
 */
package app.exposure;

import java.util.HashMap;

public final class PackageExposureCounts {
    public static final PackageExposureCounts instance = null;
    public static HashMap<String, Integer> counts = new HashMap<>();
}
