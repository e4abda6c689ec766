/*
 * Handles a close click on a VastView. It passes the view's listener and vast object to the view
 * together with a cancelled ApiError, then calls onFinish on that listener.
 */
package app.vast.listener;

import com.explorestack.iab.vast.activity.VastView;

public class CloseClickListener implements z0.a_2.d {
    public final VastView view;

    public CloseClickListener(VastView view) {
        this.view = view;
    }

    @Override
    public void b() {
        // empty
    }

    @Override
    public void onCloseClick() {
        // Both fields are read before the call into the view. The same values are then used for
        // the null check and for onFinish.
        final t0.l_2 listener = view.x;
        final t0.d vast = view.v;
        view.l(listener, vast, app.error.ApiError.cancelled("Close button clicked"));
        // onFinish runs only when both values are non-null, with false as its last argument,
        // although the call above receives them even when null.
        if (listener != null && vast != null) {
            listener.onFinish(view, vast, false);
        }
    }
}
