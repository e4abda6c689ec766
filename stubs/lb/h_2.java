package lb;

import android.content.Context;
import android.view.View;

/** Stand-in for DivKit (not served): a leaf view of a div. */
public class h_2 extends View {
    public h_2(Context context) {
        super(context);
    }
}
