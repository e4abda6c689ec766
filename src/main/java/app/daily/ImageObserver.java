/*
 * LiveData observer for the daily dialog fragment with two behaviors picked by kind. Kind 0 loads
 * the received image URL into the dialog background, and any other kind reports a content click
 * for the selected month.
 */
package app.daily;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.minovex.game.mobile.R;

import analytics.EventUtil;
import app.ui2.ViewHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ImageObserver implements Observer {
    public final int kind;
    public final DailyDialogFragment owner;


    public final void onChanged(Object t) {
        switch (kind) {
            case 0:
                String url = (String) t;

                Intrinsics.checkNotNullParameter(owner, "this$0");
                ImageView imageView = (ImageView)owner.findCachedView(R.id.bg_daily);
                Intrinsics.checkNotNullExpressionValue(imageView, "bg_daily");
                // A null URL throws here before any image load starts.
                Intrinsics.checkNotNullExpressionValue(url, "it");
                ViewHelper.loadFragmentImage(imageView, owner, url, 4, 4);
                break;
            default:
                // The received string is not used; the reported value comes from the view model.
                String str = (String) t;
                
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The click is reported only while selectedMonth holds a value.
                if (owner.getViewModel().selectedMonth.getValue() != null) {
                    EventUtil eventUtil = EventUtil.INSTANCE;
                    Object val = owner.getViewModel().selectedMonth.getValue();
                    // The month is read a second time, and checkNotNull throws if it turned null
                    // after the check above.
                    Intrinsics.checkNotNull(val);
                    String value = (String) val;
                    eventUtil.reportContentClick("daily_detail_scr", "daily_detail_scr", value);
                }
                break;
        }
    }

    public ImageObserver(DailyDialogFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
