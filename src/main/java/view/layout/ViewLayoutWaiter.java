/*
 * Waits until every view in a group is laid out, then runs a completion task once. A view already
 * sized counts at once; an unsized one counts on its next pre-draw. remaining must be set to the
 * number of views, and onComplete assigned, before layoutCheck runs, because remaining starts at 0
 * and would go negative without ever reaching zero.
 */
package view.layout;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewLayoutWaiter {
    public static class PendingLayout {
        public final @NonNull View[] views;

        public int remaining;

        public @Nullable Runnable onComplete;

        public PendingLayout(@NonNull View[] views) {
            this.views = views;
        }

        public final Runnable layoutCheck = new Runnable() {
            @Override public void run() {
                for (final View view : views) {
                    // A view counts as unlaid only when both sides are non-positive, so one 0 wide
                    // and 40 tall is treated as done.
                    if (view.getHeight() <= 0 && view.getWidth() <= 0) {
                        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override public boolean onPreDraw() {
                                // Removed at once so each view is counted only on its first
                                // pre-draw.
                                view.getViewTreeObserver().removeOnPreDrawListener(this);

                                remaining--;
                                if (remaining == 0 && onComplete != null) {
                                    onComplete.run();
                                    onComplete = null;
                                }

                                return true;
                            }
                        });
                    } else {
                        // The view has already been laid out, so count it as done
                        // without waiting for the pre-draw.
                        remaining--;
                        if (remaining == 0 && onComplete != null) {
                            onComplete.run();
                            onComplete = null;
                        }
                    }
                }
            }
        };
    }

    public @Nullable PendingLayout pendingLayout;

}
