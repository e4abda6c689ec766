// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.richmedia.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public class ClosableView extends FrameLayout {
    public interface OnCloseClickListener {
        void onCloseClick();
    }

    public final ImageButton closeButton;

    public ClosableView(Context context) {
        super(context);
        closeButton = new ImageButton(context);
    }

    public ImageButton getCloseButton() {
        return closeButton;
    }
}
