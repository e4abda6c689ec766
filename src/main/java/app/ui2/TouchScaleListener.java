/*
 * Touch listener that animates one fixed view's scale to a pressed value on touch down. On release
 * or cancel it animates the scale to a released value. Each animation lasts 50 ms, and the event
 * is never consumed.
 */
package app.ui2;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class TouchScaleListener implements View.OnTouchListener {
    public final View view;
    public final float pressedScale;
    public final float releasedScale;

    @Override
    public final boolean onTouch(android.view.View v, android.view.MotionEvent event) {
        // The stored view is the one scaled, not the view passed to onTouch, so the listener can
        // sit on one view and animate another.
        View $view = this.view;
        float $pressedScale = this.pressedScale;
        float $releasedScale = this.releasedScale;
        Intrinsics.checkNotNullParameter($view, "$view");
        // X and Y both use the given pressed and released values, so the axes scale evenly.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new animate() call on the same properties replaces any running scale animation. A
            // quick release mid-press therefore heads for the released scale from wherever the
            // view currently is.
            $view.animate()
                    .scaleX($pressedScale)
                    .scaleY($pressedScale)
                    .setDuration(50)
                    .start();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            $view.animate()
                    .scaleX($releasedScale)
                    .scaleY($releasedScale)
                    .setDuration(50)
                    .start();
        }
        // Returning false lets the view still receive the event and handle clicks.
        return false;
    }

    /**
     * For example, 0.9 and 1.0 shrink the view to 90% while it is held and return it to full size
     * on release.
     */
    public TouchScaleListener(View view, float pressedScale, float releasedScale) {
        this.view = view;
        this.pressedScale = pressedScale;
        this.releasedScale = releasedScale;
    }
}
