/*
 * Keeps a static per-id visibility count for package items and sends a unique-show event when an
 * id's count becomes exactly 1 on a visible call and the id is in reportableIds. The instance
 * field is null, so callers use the static members.
 */
package app.exposure;

import java.util.HashMap;
import java.util.HashSet;

import analytics.EventUtil;
import kotlin.jvm.internal.Intrinsics;

public final class ExposureStore {
    public static final ExposureStore instance = null;
    public static HashMap<String, Integer> counts = new HashMap<>();
    public static HashSet<String> reportableIds = new HashSet<>();

    // With registerOnly set, only makes sure the id has a count; otherwise counts it up or down.
    public static final void track(PackageExposureData bean, boolean registerOnly, boolean boo) {
        try {
            String id = bean.entity.getId();
            // A visible call adds one, and a missing id starts at 1. A hidden call subtracts one,
            // and a missing id starts at 0 rather than -1.
            if (!registerOnly) {
                if (boo) {
                    if (counts.get(id) != null) {
                        HashMap<String, Integer> map = counts;
                        Integer num = map.get(id);
                        Intrinsics.checkNotNull(num);
                        map.put(id, Integer.valueOf(num.intValue() + 1));
                    } else {
                        counts.put(id, 1);
                    }
                } else if (counts.get(id) != null) {
                    HashMap<String, Integer> map2 = counts;
                    Integer num2 = map2.get(id);
                    Intrinsics.checkNotNull(num2);
                    map2.put(id, Integer.valueOf(num2.intValue() - 1));
                } else {
                    counts.put(id, 0);
                }
            } else if (counts.get(id) == null) {
                counts.put(id, 0);
            }
            Integer num3 = counts.get(id);
            Intrinsics.checkNotNull(num3);
            // Example: the first visible call gives 1 and reports if the id is listed, a second
            // visible call gives 2, and hidden then visible gives 1 again, which reports again.
            // Any exception, such as a null entity, ends the call silently.
            if (num3.intValue() == 1 && boo) {
                if (reportableIds.contains(id)) {
                    EventUtil.INSTANCE.sendCollectionUniqueShow(bean);
                }
            }
        } catch (Exception unused) {
        }
    }
}
