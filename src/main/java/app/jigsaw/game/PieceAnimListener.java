/*
 * Around an animation, this listener adds a piece back to the adapter's lists. At start it appends
 * the piece to the first list, and also to the second list if it was moved, then locks it. At end
 * it unlocks the piece, hides the view and resets its scale, alpha and selection.
 */
package app.jigsaw.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class PieceAnimListener extends AnimatorListenerAdapter {

    public final PieceAdapter pieceAdapter;
    public final JigsawPieceView jigsawPieceView;

    public PieceAnimListener(PieceAdapter pieceAdapter, JigsawPieceView jigsawPieceView) {
        super();
        this.pieceAdapter = pieceAdapter;
        this.jigsawPieceView = jigsawPieceView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        jigsawPieceView.locked = false;
        // Clears the start delay and interpolator left on the view's reused property animator, so
        // the next animate() call starts from the defaults.
        jigsawPieceView.animate().setStartDelay(0).setInterpolator(null);
        jigsawPieceView.setVisibility(View.GONE);
        jigsawPieceView.setScaleX(1.0f);
        jigsawPieceView.setScaleY(1.0f);
        jigsawPieceView.selected = false;
        jigsawPieceView.setAlpha(1.0f);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        pieceAdapter.pieces.add(jigsawPieceView);
        if (jigsawPieceView.moved) {//  如果移动过，也插入备份列表
            pieceAdapter.alternatePieces.add(jigsawPieceView);
        }
        jigsawPieceView.locked = true;
    }
}
