/*
 * Runnable that measures where one list item's recommend content view sits on screen and passes
 * that rectangle to a callback. It finds the item view at position through the grid layout manager
 * and reads the child's screen location. It then builds a Rect from that location plus the child's
 * width and height. Both kinds run the same measuring steps.
 */
package app.daily;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.oakever.pad.jigsaw.R;

import app.exposure.PackageExposureData;
import app.packdetail.PackDetailFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LayoutBoundsTask implements Runnable {
    /**
     * Selects the run branch; both branches measure and report the same way.
     */
    public final int kind;
    public final GridLayoutManager layoutManager;
    public final int position;
    /**
     * Callback invoked with the measured Rect as its only argument.
     */
    public final Function1 onResult;

    public LayoutBoundsTask(GridLayoutManager layoutManager, int position, Function1 function1, int type) {
        super();
        this.kind = type;
        this.layoutManager = layoutManager;
        this.position = position;
        this.onResult = function1;
    }

    public final void run() {
        switch (kind) {
            case 0:
                LinearLayoutManager lm = this.layoutManager;
                int pos = this.position;
                Function1 onResult = this.onResult;
                
                Intrinsics.checkNotNullParameter(lm, "$layoutManager");
                Intrinsics.checkNotNullParameter(onResult, "$onResult");
                // findViewByPosition returns null when no view is attached at that position, e.g.
                // scrolled off or not yet laid out; then the callback is never invoked.
                View findViewByPosition = lm.findViewByPosition(pos);
                if (findViewByPosition != null) {
                    View recommendContentView = findViewByPosition.findViewById(R.id.recommend_content_view);
                    // getLocationOnScreen writes the x coordinate to index 0 and y to index 1.
                    final int[] location = new int[2];
                    recommendContentView.getLocationOnScreen(location);
                    // Worked example: location (40, 300) with width 200 and height 150 gives
                    // Rect(40, 300, 240, 450).
                    final Rect rect = new Rect(location[0], location[1], location[0] + recommendContentView.getWidth(), location[1] + recommendContentView.getHeight());
                    onResult.invoke(rect);
                }
                break;
            default:
                LinearLayoutManager lm2 = this.layoutManager;
                int pos2 = this.position;
                Function1 onResult2 = this.onResult;
                PackageExposureData currentPackageData = PackDetailFragment.packageData;
                
                Intrinsics.checkNotNullParameter(lm2, "$layoutManager");
                Intrinsics.checkNotNullParameter(onResult2, "$onResult");
                // Same lookup as kind 0: no attached view at the position means no callback.
                View findViewByPosition2 = lm2.findViewByPosition(pos2);
                if (findViewByPosition2 != null) {
                    View recommendContentView2 = findViewByPosition2.findViewById(R.id.recommend_content_view);
                    int[] location2 = new int[2];
                    recommendContentView2.getLocationOnScreen(location2);
                    // Built exactly as in kind 0: left and top from the screen location, right and
                    // bottom offset by width and height.
                    Rect exposureRect = new Rect(location2[0], location2[1], location2[0] + recommendContentView2.getWidth(), location2[1] + recommendContentView2.getHeight());
                    onResult2.invoke(exposureRect);
                }
                break;
        }
    }
}
