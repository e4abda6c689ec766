/*
 * Half-cosine easing that is slow at both ends: 0 maps to 0, 0.5 to 0.5 and 1 to 1.
 */
package app.jigsaw.game;

import android.animation.TimeInterpolator;

// 自定义插值器
public class CosineInterpolator implements TimeInterpolator {

    public CosineInterpolator(PieceAdapter pieceAdapter) {
    }

    @Override
    public float getInterpolation(float input) {
        // 使用余弦函数来实现插值
        return (float) (-(Math.cos(input * Math.PI) - 1) / 2);
    }
}
