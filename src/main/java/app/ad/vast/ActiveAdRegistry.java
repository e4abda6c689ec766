/*
 * Keeps a process-wide collection of live IconView ads and finds one by its id. The WeakHashMap
 * lets an ad drop out once nothing else strongly references it.
 */
package app.ad.vast;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.WeakHashMap;

public class ActiveAdRegistry {
    public static final Map<IconView, Boolean> activeAds = new WeakHashMap<>();

    @Nullable
    public static synchronized IconView findById(@Nullable String id) {
        // A null or empty id returns null. Otherwise a linear scan returns the first matching ad.
        if (!TextUtils.isEmpty(id)) {
            for (Map.Entry<IconView, Boolean> entry : activeAds.entrySet()) {
                if (entry.getKey() != null && entry.getKey().id.equals(id)) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    public static synchronized void register(@Nullable IconView ad) {
        activeAds.put(ad, true);
    }
}
