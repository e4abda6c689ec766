/*
 * Works out how far moving pieces must shift to stay inside the root layout. Each piece's pixel
 * size is its grid size times the board scale, and its margins are checked against the layout's
 * edges.
 */
package app.jigsaw.game;

import android.widget.FrameLayout;

import java.util.List;

import app.puzzle.PuzzleBoard;

public class PieceBoundsChecker {
    /**
     * Returns null as soon as any piece is already inside on both axes, or when anything throws,
     * for example when the params are not FrameLayout.LayoutParams. Otherwise it returns the
     * offsets of the last piece checked, because each piece overwrites the result. An empty list
     * returns a zero offset.
     */
    public static PieceOffset clampToLayout(List<JigsawPieceView> movingPiecesStart, FrameLayout rootLayout, PuzzleBoard state) {
        try {
            PieceOffset pieceOffset = new PieceOffset();
            for (JigsawPieceView jigsawPieceView : movingPiecesStart) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) jigsawPieceView.getLayoutParams();
                // Pixel size is the bitmap size times the board scale, so 300 at 0.405 gives 121.
                int pieceWidth = (int) (jigsawPieceView.gridX * state.state.scale);
                int pieceHeight = (int) (jigsawPieceView.gridY * state.state.scale);

                int offsetX = 0;
                int offsetY = 0;
                boolean changed = false;
                if (layoutParams.leftMargin < 0) {
                    changed = true;
                    offsetX += -layoutParams.leftMargin;
                } else if (layoutParams.leftMargin > (rootLayout.getWidth() - pieceWidth)) {
                    offsetX += (rootLayout.getWidth() - layoutParams.leftMargin - pieceWidth);
                    changed = true;
                }
                if (layoutParams.topMargin < 0) {
                    changed = true;
                    offsetY += -layoutParams.topMargin;
                } else if (layoutParams.topMargin > (rootLayout.getHeight() - pieceHeight)) {
                    offsetY += (rootLayout.getHeight() - layoutParams.topMargin - pieceHeight);
                    changed = true;
                }
                if (changed) {
                    pieceOffset.offsetX = offsetX;
                    pieceOffset.offsetY = offsetY;
                } else {
                    return null;
                }
            }
            return pieceOffset;
        } catch (Exception e) {
            return null;
        }
    }
}
