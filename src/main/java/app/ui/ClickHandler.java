/*
 * Click listener whose behaviour is fixed by its mode. The shared noop instance (mode 0) ignores
 * clicks, while retry (mode 1) and any other mode pass the clicked view to
 * FullLoadingView.ignoreClick.
 */
package app.ui;

import android.view.View;

import com.minovex.game.mobile.widget.FullLoadingView;

public final class ClickHandler implements View.OnClickListener {
    public static final ClickHandler noop = new ClickHandler(0);
    public static final ClickHandler retry = new ClickHandler(1);

    public final int mode;

    public ClickHandler(int mode){
        this.mode = mode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode){
            default:
                FullLoadingView.ignoreClick(view);
                break;
            case 0:
                break;
        }

    }
}
