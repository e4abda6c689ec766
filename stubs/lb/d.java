package lb;

import android.content.Context;
import android.view.View;

/** Stand-in for DivKit (not served): a leaf view of a div. */
public class d extends View {
    public d(Context context) {
        super(context);
    }
}
