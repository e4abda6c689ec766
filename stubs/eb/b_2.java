package eb;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for DivKit (not served): the wrapper view around a div's content. */
public class b_2 extends FrameLayout {
    public b_2(Context context) {
        super(context);
    }
}
