package listener;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that takes one click per interval: a click within the interval after the last
 * one taken is dropped, so a quick double tap acts once. Subclasses override onSingleClick, or
 * onClicked, which onSingleClick hands on to.
 */
public abstract class SimpleClickListener implements View.OnClickListener {
    private final long interval;
    private long lastClickTime;

    public SimpleClickListener() {
        this(500);
    }

    public SimpleClickListener(long interval) {
        this.interval = interval;
    }

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }

    public void onSingleClick(View v) {
        onClicked(v);
    }

    public void onClicked(View v) {
    }
}
