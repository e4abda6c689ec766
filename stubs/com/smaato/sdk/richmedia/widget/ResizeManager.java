// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.richmedia.widget;

import android.widget.ImageButton;

public class ResizeManager {
    public interface Listener {
        void onResized(ImageButton closeButton);

        void onCloseClicked(ImageButton closeButton);

        void onResizeFailed(String reason);
    }

    public ClosableView d;
    public Listener e;
}
