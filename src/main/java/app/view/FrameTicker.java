/*
 * Drives a progress display in 16 ms steps while a view is shown. A global-layout listener calls
 * refreshVisibility, which starts the tick loop when the view becomes shown with time left and
 * cancels pending ticks when the view is hidden. Each tick adds 16 ms to elapsed, capped at
 * duration, and pushes percent and whole seconds to the PlaybackController's progress view. It
 * reposts itself until elapsed reaches duration, then marks completion. The callback must be a
 * PlaybackController, and duration must be non-zero for ticking to start.
 */
package app.view;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import java.util.Objects;

import view.layout.PlaybackController;
import view.layout.PlaybackHost;

public class FrameTicker {

    @NonNull
    public final View view;

    @NonNull
    public final TickerCallback callback;
    public final Runnable tickRunnable;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * The last visibility seen; only a change in it starts or stops ticking.
     */
    public boolean shown = false;
    public float progress = 0.0f;
    public long duration = 0;
    public long elapsed = 0;

    public FrameTicker(@NonNull View view, @NonNull TickerCallback tickerCallback) {
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
            public void onGlobalLayout() {
                FrameTicker.this.refreshVisibility();
            }
        };
        this.layoutListener = onGlobalLayoutListener;
        this.tickRunnable = new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                FrameTicker frameTicker = FrameTicker.this;
                long current = frameTicker.elapsed;
                // Advances by one ~16 ms frame while the view is visible
                if (frameTicker.view.isShown()) {
                    current = Math.min(FrameTicker.this.duration, current + 16);
                    FrameTicker.this.elapsed = current;
                    long total = FrameTicker.this.duration;
                    PlaybackController controller = (PlaybackController) FrameTicker.this.callback;
                    Objects.requireNonNull(controller);
                    // Example: with duration 5000 and elapsed 1984 before the tick, current
                    // becomes 2000, progress is 40.0 and the view shows 2 of 5 seconds, because
                    // integer division drops partial seconds.
                    int totalSeconds = (int) (total / 1000L);
                    int elapsedSeconds = (int) (current / 1000L);
                    controller.host.progressView.setProgress(current * 100.0F / total, elapsedSeconds, totalSeconds);
                }
                FrameTicker frameTicker2 = FrameTicker.this;
                // While the view is hidden, elapsed does not advance. The loop still stops here
                // once elapsed has reached duration; otherwise it reposts itself even while
                // hidden.
                if (current >= frameTicker2.duration) {
                    PlaybackController controller = (PlaybackController) frameTicker2.callback;
                    controller.host.progressView.complete();
                    PlaybackHost host = controller.host;
                    // Advances only when the host is not dismissed, auto-advance is on and the
                    // delay is positive.
                    if (!host.dismissed && host.autoAdvance && host.advanceDelay > 0.0F) {
                        host.advance();
                    }
                } else {
                    frameTicker2.view.postDelayed(this, 16L);
                }
            }
        };
        this.view = view;
        this.callback = tickerCallback;
        view.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        // Because shown starts false, a view that is already shown flips it to true here, but
        // ticking starts only if duration is already non-zero.
        refreshVisibility();
    }

    public void startTicking() {
        if (this.view.isShown() && this.duration != 0) {
            this.view.postDelayed(this.tickRunnable, 16L);
        }
    }

    public final void refreshVisibility() {
        boolean isShown = this.view.isShown();
        if (this.shown != isShown) {
            this.shown = isShown;
            if (!isShown) {
                this.view.removeCallbacks(this.tickRunnable);
            } else {
                if (this.duration != 0 && this.elapsed < this.duration) {
                    startTicking();
                }
            }
        }
    }

    public interface TickerCallback {
    }
}
