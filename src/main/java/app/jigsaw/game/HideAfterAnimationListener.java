/*
 * Listens on the game screen's encouragement Lottie and, when a play ends, detaches itself and
 * hides that view.
 */
package app.jigsaw.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Hides the game screen's encouragement animation once it has played. */
public final class HideAfterAnimationListener extends AnimatorListenerAdapter {
    public final PuzzleGameFragment host;

    public HideAfterAnimationListener(PuzzleGameFragment host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Removing itself first means each registration hides the view only once.
        host.encourageLottie.removeAnimatorListener(this);
        host.encourageLottie.setVisibility(View.GONE);
    }
}
