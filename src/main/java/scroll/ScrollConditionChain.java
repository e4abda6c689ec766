/*
 * Chain of scroll checks: a link with next set forwards both questions to it. The last link
 * answers through SmartUtil, using its own touchPoint and, for upward checks, its enabled flag.
 */
package scroll;

import android.graphics.PointF;
import android.view.View;

import com.scwang.smart.refresh.layout.util.SmartUtil;

public class ScrollConditionChain {

    public PointF touchPoint;
    public boolean enabled = true;
    public ScrollConditionChain next;

    public boolean canScrollUp(View target) {
        if (next != null) {
            return next.canScrollUp(target);
        }
        return SmartUtil.canLoadMore(target, touchPoint, enabled);
    }

    public boolean canScrollDown(View target) {
        if (next != null) {
            return next.canScrollDown(target);
        }
        return SmartUtil.canRefresh(target, touchPoint);
    }
}
