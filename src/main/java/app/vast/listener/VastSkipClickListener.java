/*
 * A click listener that passes its stored VastView to the static VastView.b method on every click,
 * ignoring which View was clicked.
 */
package app.vast.listener;

import android.view.View;

import com.explorestack.iab.vast.activity.VastView;

public class VastSkipClickListener implements View.OnClickListener {
    public final VastView view;

    public VastSkipClickListener(VastView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        VastView.b(view);
    }
}
