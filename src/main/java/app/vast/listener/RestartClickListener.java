/*
 * A click listener for a VastView. When the view's G() check passes, it resets two fields of the
 * view's w state to false and 0. It then makes three more calls on the view, the last passing the
 * string restartPlayback.
 */
package app.vast.listener;

import android.view.View;

import com.explorestack.iab.vast.activity.VastView;

public class RestartClickListener implements View.OnClickListener {
    public final VastView view;

    public RestartClickListener(VastView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // 重新回到最开始
        if (view.G()) {
            final VastView.b0_2 playerInfo = view.w;
            // The fields are cleared before the view calls below, so those calls see the reset
            // values.
            playerInfo.l = false;
            playerInfo.f = 0;
            view.L();
            view.D(view.v.d_3.l);
            view.R("restartPlayback");
        }
    }
}
