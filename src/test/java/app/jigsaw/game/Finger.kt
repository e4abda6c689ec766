package app.jigsaw.game

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Takes the piece out of the tray onto the board, as a drag out of the tray does. */
fun takeOut(game: PuzzleGameFragment, key: Int, left: Int, top: Int): JigsawPieceView {
    val piece = game.gameSession.getPieceAt(key)
    game.pieceAdapter.removePiece(game.pieceAdapter.pieces.indexOf(piece), piece)
    val params = piece.layoutParams as FrameLayout.LayoutParams
    params.leftMargin = left
    params.topMargin = top
    piece.layoutParams = params
    piece.visibility = View.VISIBLE
    return piece
}

/** Drags the piece with a finger so that it would land with its margins at (left, top). */
fun drag(game: PuzzleGameFragment, piece: JigsawPieceView, left: Int, top: Int) {
    val params = piece.layoutParams as FrameLayout.LayoutParams
    val dx = (left - params.leftMargin).toFloat()
    val dy = (top - params.topMargin).toFloat()
    val touch = game.pieceTouchListener
    touch.onTouch(piece, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200f, 200f, 0))
    touch.onTouch(piece, MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 200f + dx, 200f + dy, 0))
    touch.onTouch(piece, MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 200f + dx, 200f + dy, 0))
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}
