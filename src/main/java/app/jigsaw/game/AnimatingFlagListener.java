/*
 * Keeps the adapter's animating flag true from an animator's start until its end, so code reading
 * the flag can tell a piece animation is running.
 */
package app.jigsaw.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

// 动画进行中时标记 adapter
public class AnimatingFlagListener extends AnimatorListenerAdapter {

    public final PieceAdapter pieceAdapter;

    public AnimatingFlagListener(PieceAdapter animating) {
        super();
        this.pieceAdapter = animating;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        pieceAdapter.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // A cancelled animation also reaches this callback, so the flag is cleared.
        pieceAdapter.animating = false;
    }
}
