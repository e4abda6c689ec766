/*
 * Builds an ExposureTracker for a RecyclerView of package items. Its callback keeps its own per-id
 * count in PackageExposureCounts, separate from ExposureStore's. It sends a collection-click
 * report when an item's count becomes exactly 1 on a visible bind. The callback swallows every
 * exception, so a bad entity skips only that item.
 */
package app.exposure;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import analytics.EventUtil;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger2;

public final class PackageExposureTracker {
    public static final ExposureTracker<PackageExposureData> createTracker(RecyclerView recyclerView, LifecycleOwner viewLifecycleOwner) {
        ExposureCallback callback = new ExposureCallback() {
            @Override // app.exposure.ExposureCallback
            public void bindExposure(Object data, int pos, boolean boo) {
                PackageExposureData bindExposureData = (PackageExposureData) data;
                Intrinsics.checkNotNullParameter(bindExposureData, "bindExposureData");
                PackageExposureCounts packageExposureCounts = PackageExposureCounts.instance;
                Intrinsics.checkNotNullParameter(bindExposureData, "bean");
                try {
                    String id = bindExposureData.entity.getId();
                    // A visible bind adds one, and a missing id starts at 1. A hidden bind
                    // subtracts one, and a missing id starts at 0. A count can therefore go
                    // negative when hidden binds outnumber visible ones.
                    if (boo) {
                        if (PackageExposureCounts.counts.get(id) != null) {
                            HashMap<String, Integer> map = PackageExposureCounts.counts;
                            Integer num = map.get(id);
                            Intrinsics.checkNotNull(num);
                            map.put(id, Integer.valueOf(num.intValue() + 1));
                        } else {
                            PackageExposureCounts.counts.put(id, 1);
                        }
                    } else if (PackageExposureCounts.counts.get(id) != null) {
                        HashMap<String, Integer> map2 = PackageExposureCounts.counts;
                        Integer num2 = map2.get(id);
                        Intrinsics.checkNotNull(num2);
                        map2.put(id, Integer.valueOf(num2.intValue() - 1));
                    } else {
                        PackageExposureCounts.counts.put(id, 0);
                    }
                    Integer num3 = PackageExposureCounts.counts.get(id);
                    Intrinsics.checkNotNull(num3);
                    // Example: visible, visible, hidden, visible for one id gives 1, 2, 1, 2, so
                    // only the first call reports. A later report needs the count to fall to 0 and
                    // then a visible bind to bring it back to exactly 1.
                    if (num3.intValue() != 1 || !boo) {
                        return;
                    }
                    // Every stack frame is logged at Log.VERBOSE before each report.
                    StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
                    Intrinsics.checkNotNullExpressionValue(stackTrace, "stackTrace");
                    for (StackTraceElement element : stackTrace) {
                        Logger2.log(Log.VERBOSE, "learning send event", element.toString());
                    }
                    EventUtil.INSTANCE.reportCollectionClick(bindExposureData);
                } catch (Exception unused) {
                }
            }
        };
        return new ExposureTracker<>(recyclerView, 1, callback, null);
    }
}
