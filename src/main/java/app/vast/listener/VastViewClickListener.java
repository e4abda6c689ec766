/*
 * A click listener that calls E() on its stored VastView for every click, ignoring the View
 * argument.
 */
package app.vast.listener;

import android.view.View;

import com.explorestack.iab.vast.activity.VastView;

public class VastViewClickListener implements View.OnClickListener {
    public final VastView view;

    public VastViewClickListener(VastView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.E();
    }
}
