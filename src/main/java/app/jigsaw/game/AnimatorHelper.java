package app.jigsaw.game;

import android.view.ViewPropertyAnimator;
import android.view.animation.PathInterpolator;

/** Starts view animations with the standard ease (fast out, slow in). */
public final class AnimatorHelper {
    public static void startWithInterpolator(ViewPropertyAnimator animator) {
        animator.setInterpolator(new PathInterpolator(0.4f, 0f, 0.2f, 1f)).start();
    }
}
