/*
 * Gives links in a TextView a pressed look and fires their clicks from raw touch events. A press
 * lays a grey background span over the link under the finger and selects its text. A move lays a
 * transparent span and clears the selection, and a release calls the link's onClick.
 */
package app.gameload;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;

import app.logging.Logger2;

public class ClickSpanMovement extends LinkMovementMethod {
    public static LinkMovementMethod instance;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Touch coordinates become layout coordinates by subtracting padding and adding
            // scroll, so x=50 with 10 px left padding and scrollX 30 becomes 70.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // When several clickable spans overlap at the offset, only the first one found is
            // used.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            Logger2.log(Log.WARN, "action", "" + action);
            // Over a link the event is consumed. Elsewhere the selection is cleared and false is
            // returned, and other actions such as cancel return false without touching any span.
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                    // Release removes the background spans that press and move placed over the link.
                    int start = buffer.getSpanStart(link[0]);
                    int end = buffer.getSpanEnd(link[0]);
                    for (BackgroundColorSpan colorSpan : buffer.getSpans(start, end, BackgroundColorSpan.class)) {
                        // Both ends must match, so the spans from the press and from every move
                        // are removed together, while background spans with other bounds stay.
                        if (buffer.getSpanStart(colorSpan) == start && buffer.getSpanEnd(colorSpan) == end) {
                            buffer.removeSpan(colorSpan);
                        }
                    }
                    Selection.removeSelection(buffer);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    BackgroundColorSpan colorSpan = new BackgroundColorSpan(0xFF888888);
                    buffer.setSpan(colorSpan, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                } else if (action == MotionEvent.ACTION_MOVE) {
                    BackgroundColorSpan colorSpan = new BackgroundColorSpan(0x00000000);
                    buffer.setSpan(colorSpan, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    Selection.removeSelection(buffer);
                }
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }
        return false;
    }
}
