/*
 * Before each draw, schedules the owner's delayedCheck 100 ms later on GeometryUtil's handler
 * unless one is already scheduled. It never cancels the draw. The scheduled flag keeps repeated
 * frames from queueing duplicate checks until the flag is cleared.
 */
package app.view;

import android.view.ViewTreeObserver;

public class PreDrawDeferrer implements ViewTreeObserver.OnPreDrawListener {

    public final LayoutDeferrer owner;

    public PreDrawDeferrer(LayoutDeferrer layoutDeferrer) {
        this.owner = layoutDeferrer;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public boolean onPreDraw() {
        LayoutDeferrer layoutDeferrer = this.owner;
        if (!layoutDeferrer.scheduled) {
            layoutDeferrer.scheduled = true;
            GeometryUtil.handler.postDelayed(layoutDeferrer.delayedCheck, 100L);
            return true;
        }
        return true;
    }
}
