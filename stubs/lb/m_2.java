package lb;

import android.content.Context;
import android.view.View;

/** Stand-in for DivKit (not served): a leaf view of a div. */
public class m_2 extends View {
    public m_2(Context context) {
        super(context);
    }
}
