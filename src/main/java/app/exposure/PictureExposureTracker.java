/*
 * Builds an ExposureTracker for a RecyclerView of pictures and passes the lifecycle owner through
 * to it. The callback counts each picture id up on a visible bind and down on a hidden one in
 * PictureExposureCounts. It reports a picture click with the entity, label and position when the
 * count becomes exactly 1 on a visible bind.
 */
package app.exposure;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import analytics.EventUtil;
import kotlin.jvm.internal.Intrinsics;

public final class PictureExposureTracker {
    public static final ExposureTracker<PictureExposureData> createTracker(RecyclerView rvView, LifecycleOwner viewLifecycleOwner) {
        ExposureCallback callback = new ExposureCallback() {
            @Override // app.exposure.ExposureCallback
            public void bindExposure(Object data, int pos, boolean boo) {
                PictureExposureData bindExposureData = (PictureExposureData) data;
                Intrinsics.checkNotNullParameter(bindExposureData, "bindExposureData");
                PictureExposureCounts pictureExposureCounts = PictureExposureCounts.instance;
                Intrinsics.checkNotNullParameter(bindExposureData, "bean");
                try {
                    String pid = bindExposureData.entity.getId();
                    // A missing id starts at 1 when visible and at 0 when hidden; an existing
                    // count moves by one either way.
                    if (boo) {
                        if (PictureExposureCounts.counts.get(pid) != null) {
                            HashMap<String, Integer> map = PictureExposureCounts.counts;
                            Integer num = map.get(pid);
                            Intrinsics.checkNotNull(num);
                            map.put(pid, Integer.valueOf(num.intValue() + 1));
                        } else {
                            PictureExposureCounts.counts.put(pid, 1);
                        }
                    } else if (PictureExposureCounts.counts.get(pid) != null) {
                        HashMap<String, Integer> map2 = PictureExposureCounts.counts;
                        Integer num2 = map2.get(pid);
                        Intrinsics.checkNotNull(num2);
                        map2.put(pid, Integer.valueOf(num2.intValue() - 1));
                    } else {
                        PictureExposureCounts.counts.put(pid, 0);
                    }
                    Integer num3 = PictureExposureCounts.counts.get(pid);
                    Intrinsics.checkNotNull(num3);
                    // Example: a first visible bind gives 1 and reports, a hidden bind gives 0,
                    // and a visible bind again gives 1 and reports a second time. Any exception,
                    // such as a null entity, ends the call silently.
                    if (num3.intValue() == 1 && boo) {
                        EventUtil.INSTANCE.reportPicClick(bindExposureData.entity, bindExposureData.label, bindExposureData.position);
                    }
                } catch (Exception unused) {
                }
            }
        };
        return new ExposureTracker<>(rvView, 1, callback, viewLifecycleOwner);
    }
}
