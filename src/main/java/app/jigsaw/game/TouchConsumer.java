/*
 * One shared stateless listener; returning true claims each event, so the view's own onTouchEvent
 * never runs.
 */
package app.jigsaw.game;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch event.
 */
public final class TouchConsumer implements View.OnTouchListener {

    public static final TouchConsumer INSTANCE = new TouchConsumer();

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // 要消费掉
        return true;
    }
}
