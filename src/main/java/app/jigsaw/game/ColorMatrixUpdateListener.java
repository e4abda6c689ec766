package app.jigsaw.game;

import android.animation.ValueAnimator;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Lights a piece up and back: over the animated value 0..400 the brightness offset rises to
 * brightness at 200 and falls back to 0.
 */
public class ColorMatrixUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final JigsawPieceView piece;
    public final int brightness;

    public ColorMatrixUpdateListener(JigsawPieceView piece, int brightness) {
        this.piece = piece;
        this.brightness = brightness;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        float offset = brightness * (1f - Math.abs(value - 200) / 200f);
        ColorMatrix matrix = new ColorMatrix(new float[]{
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0});
        piece.paint.setColorFilter(offset == 0f ? null : new ColorMatrixColorFilter(matrix));
        piece.invalidate();
    }
}
