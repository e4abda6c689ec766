/*
 * Asks its LayoutDeferrer to refresh whenever the watched view is attached to or detached from a
 * window, so both changes go through the same refresh call.
 */
package app.view;

import android.view.View;

public class AttachStateListener implements View.OnAttachStateChangeListener {

    public final LayoutDeferrer owner;

    public AttachStateListener(LayoutDeferrer layoutDeferrer) {
        this.owner = layoutDeferrer;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewAttachedToWindow(View view) {
        this.owner.refresh();
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewDetachedFromWindow(View view) {
        this.owner.refresh();
    }
}
