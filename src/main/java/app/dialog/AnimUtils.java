package app.dialog;

import android.view.ViewPropertyAnimator;

import app.jigsaw.game.AnimatorHelper;

/** Runs dialog animations for a given time with the standard ease. */
public final class AnimUtils {
    public static void startWithDuration(ViewPropertyAnimator animator, long duration) {
        AnimatorHelper.startWithInterpolator(animator.setDuration(duration));
    }
}
