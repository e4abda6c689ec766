package lb;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for DivKit (not served): a container view of a div. */
public class e_2 extends FrameLayout {
    public e_2(Context context) {
        super(context);
    }
}
