/*
 * Detects single taps through a listener that flags the first tap-up, with long press detection
 * turned off; nothing here clears the flag, so callers reset singleTapped themselves.
 */
package view.layout;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

public class TapGestureDetector extends GestureDetector {
    public final @NonNull TapListener listener;

    public TapGestureDetector(@NonNull Context context) {
        // One listener is passed to the base detector and kept in the field, so callers read the
        // same flag.
        this(context, new TapListener());
    }

    private TapGestureDetector(@NonNull Context context, @NonNull TapListener listener) {
        super(context, listener);
        this.listener = listener;
        setIsLongpressEnabled(false);
    }

    public static class TapListener extends SimpleOnGestureListener {
        public boolean singleTapped = false;

        @Override public boolean onSingleTapUp(MotionEvent e) {
            singleTapped = true;
            return super.onSingleTapUp(e);
        }
    }
}
