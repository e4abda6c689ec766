// Stand-in for an ad SDK the shrinker renamed (its layout view), closed and not to be had: called members only, plain bodies.
package views;

import android.content.Context;
import android.view.View;

public class CustomLayoutView extends View {
    public CustomLayoutView(Context context) {
        super(context);
    }
}
