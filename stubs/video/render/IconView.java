// Stand-in for a class of the PubMatic OpenWrap SDK (its icon view), closed and not to be had: called members only, plain bodies.
package video.render;

import android.content.Context;
import android.widget.FrameLayout;

public class IconView extends FrameLayout {
    public IconView(Context context) {
        super(context);
    }
}
