// Stand-in for a class of the PubMatic OpenWrap SDK (its close button factory), closed and not to be had: called members only, plain bodies.
package ui;

import android.content.Context;
import android.widget.ImageView;

public class CloseIconFactory {
    public static ImageView createCloseButton(Context context, int id, int drawable) {
        ImageView button = new ImageView(context);
        button.setId(id);
        button.setImageResource(drawable);
        return button;
    }
}
