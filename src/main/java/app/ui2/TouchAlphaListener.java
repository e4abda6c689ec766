/*
 * A shared touch listener that dims any view it is attached to to 60% opacity when pressed. It
 * restores full opacity on release or cancel.
 */
package app.ui2;

import android.view.MotionEvent;
import android.view.View;

public final class TouchAlphaListener implements View.OnTouchListener {
    public static final TouchAlphaListener instance = new TouchAlphaListener();

    @Override
    public final boolean onTouch(android.view.View view, android.view.MotionEvent motionEvent) {
        // Move and other actions leave the alpha unchanged.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            view.setAlpha(0.6f);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            view.setAlpha(1.0f);
        }
        // False leaves the event unconsumed, so the view's own touch and click handling still
        // runs.
        return false;
    }
}
