package lb;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for DivKit (not served): a container view of a div. */
public class o_2 extends FrameLayout {
    public o_2(Context context) {
        super(context);
    }
}
