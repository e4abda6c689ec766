package lb;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for DivKit (not served): a container view of a div. */
public class s_2 extends FrameLayout {
    public s_2(Context context) {
        super(context);
    }
}
