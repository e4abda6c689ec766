/*
 * Scrolls the zoom layout from a start point back to the origin, in step with an animator.
 */
package app.jigsaw.game;

import android.animation.ValueAnimator;

public final class ScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final PuzzleGameFragment host;
    public final float startX;
    public final float startY;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {

        // Uses the reversed fraction: startX 200 at fraction 0.25 scrolls to 150 and reaches 0 at
        // the end. The int cast truncates.
        float fraction = 1f - animation.getAnimatedFraction();

        host.zoomLayout.scrollTo((int)(startX * fraction), (int)(startY * fraction));

    }

    public ScrollUpdateListener(PuzzleGameFragment puzzleGameFragment, float startX, float startY) {
        super();

        this.host = puzzleGameFragment;
        this.startX = startX;
        this.startY = startY;
    }
}
