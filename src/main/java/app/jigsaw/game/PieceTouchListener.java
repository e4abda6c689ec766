/*
 * Drives dragging of jigsaw pieces. On a down event it gathers the touched piece's movable group
 * from the board state. On a move it shifts every piece in that group by the finger delta divided
 * by the zoom. On an up event, or when the drag is interrupted, drop() commits the positions and
 * asks the PuzzleBoard to join the group, snap it or keep it in bounds. A single piece dragged
 * over the piece list is hidden and inserted into the adapter, and taken back out if dragged above
 * the list again. board.draggingPiece, groupPieces, startX/startY and downTime carry the gesture
 * state between these calls.
 */
package app.jigsaw.game;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.gameload.GameEvents;
import app.puzzle.BoardState;
import app.puzzle.PuzzleBoard;

import com.minovex.game.mobile.func.game.JPPieceRecyclerView;
import com.minovex.game.mobile.func.game.bean.JPJoinResult;
import com.minovex.game.mobile.zoom.JPZoomLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PieceTouchListener implements View.OnTouchListener {
    /**
     * Host fragment; its draggingPiece, zoomLayout, layouts and adapter are read and changed
     * throughout the drag.
     */
    public final PuzzleGameFragment board;
    /**
     * Screen rectangle of the piece list, fixed at construction: x from 0 to the container width,
     * y from the list's screen top down through its height.
     */
    public final Rect boardBounds;
    public final PuzzleBoard pieceController;
    public JPPieceRecyclerView pieceList;
    public GestureDetector gestureDetector;

    /**
     * Down position in screen pixels, with X already shifted by windowOffsetX.
     */
    public float startX, startY;
    public int[] windowLocation = new int[2];
    /**
     * Snap-enabled pieces in the touched piece's group; filled on down and read on move and drop.
     */
    public List<JigsawPieceView> groupPieces = new ArrayList<>();

    /**
     * False while the dragged piece is hidden because it was moved into the piece list.
     */
    public boolean originalVisible = true;
    /**
     * Adapter position where the hidden piece was inserted; -1 when it was not inserted.
     */
    public int targetPosition = -1;
    /**
     * Wall-clock time of the down event, used to time long presses and quick taps on up.
     */
    public long downTime;

    /**
     * Reads the list's screen position and height once, so the list should already be laid out
     * when this runs; if it is not, the bounds stay empty.
     */
    public PieceTouchListener(PuzzleGameFragment hostFragment, GestureDetector gestureDetector) {
        this.board = hostFragment;
        this.pieceList = hostFragment.pieceRecycler;
        int[] screenLocation = new int[2];
        this.pieceList.getLocationOnScreen(screenLocation);
        this.boardBounds = new Rect();
        this.boardBounds.left = 0;
        this.boardBounds.top = screenLocation[1];
        this.boardBounds.right = hostFragment.recyclerContainer.getWidth();
        this.boardBounds.bottom = screenLocation[1] + this.pieceList.getHeight();
        this.gestureDetector = gestureDetector;
        this.pieceController = hostFragment.gameSession;
    }

    public synchronized void drop(){
        final JigsawPieceView droppedPiece = this.board.draggingPiece;
        this.pieceController.reportTouchEvent(droppedPiece);
        // With nothing being dragged, only the report above is made.
        if(droppedPiece == null){
            return;
        }
        // A piece hidden in the piece list skips all join logic. Its drag state is cleared, its
        // translation is committed, and it is only kept within the puzzle bounds.
        if(droppedPiece.getVisibility() == View.GONE){
            this.board.draggingPiece = null;
            this.board.zoomLayout.setTouchPiece(null);
            droppedPiece.commitTranslation();
            this.pieceController.snapIntoBounds(droppedPiece,board.puzzleLayout);
            return;
        }

        // With rotation on every group piece commits its own translation. Otherwise one pivot commits
        // and all others align to its layout params.
        if(pieceController.state.rotationEnabled){
            for(JigsawPieceView p : groupPieces){
                p.commitTranslation();
            }
            droppedPiece.setTranslationX(0.0F);
            droppedPiece.setTranslationY(0.0F);
        }else{
            // The pivot is the dropped piece when it is in the group, otherwise the first
            // collected piece; this needs groupPieces to be non-empty.
            JigsawPieceView pivotPiece = groupPieces.contains(droppedPiece) ? droppedPiece : groupPieces.get(0);
            pivotPiece.commitTranslation();
            pivotPiece.restoreTransform();
            FrameLayout.LayoutParams pivotLayoutParams = (FrameLayout.LayoutParams) pivotPiece.getLayoutParams();
            for(JigsawPieceView p : groupPieces){
                p.alignWith(pivotLayoutParams,pivotPiece);
            }
            // A dropped piece outside the group gets its translation zeroed, so it rests at its
            // layout position.
            if(!pivotPiece.equals(droppedPiece)){
                droppedPiece.setTranslationX(0.0F);
                droppedPiece.setTranslationY(0.0F);
            }
        }
        // Drag state is cleared before any join, so the calls below see no piece being dragged.
        this.board.draggingPiece = null;
        this.board.zoomLayout.setTouchPiece(null);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) droppedPiece.getLayoutParams();
        // Straight-line distance between the piece's origin and its current margins. For example,
        // origin (100,200) and margins (103,196) give deltaX 3, deltaY 4 and deltaLen 5.
        int deltaX = StrictMath.abs(droppedPiece.originX - params.leftMargin);
        int deltaY = StrictMath.abs(droppedPiece.originY - params.topMargin);
        double deltaLen = Math.sqrt(Math.pow(deltaX, 2.0) + Math.pow(deltaY, 2.0));
        boolean moving = this.pieceController.hasConnectedMovable(droppedPiece);
        JPJoinResult connections = this.pieceController.findConnections(droppedPiece);
        double threshold = droppedPiece.computeMoveStep(this.board.zoomLayout,pieceController.getConnectThreshold());
        // settle the piece when it joins the solid area or lies unrotated close enough to its origin
        if(connections.isConnectToSolid || droppedPiece.rotation % 360 == 0 && moving && deltaLen <= threshold){
            // Because && binds tighter than ||, touching the solid area is enough on its own.
            // Otherwise the piece must have rotation that is a multiple of 360, have a connected
            // movable piece, and lie within the threshold. For example, rotation 360, moving true,
            // deltaLen 5 and threshold 8 lead to a snap.
            this.pieceController.snapGroupTogether(droppedPiece,this.board.puzzleLayout, this.board.pieceAdapter,this.board.solidLayout);
        }else{
            // Not settled: a group joined to other pieces is moved toward its pivot; a lone piece
            // is only kept inside the puzzle bounds.
            if(connections.hasPieceConnected){
                this.pieceController.moveToPivot(droppedPiece,connections,this.board.puzzleLayout);
            }else {
                this.pieceController.snapIntoBounds(droppedPiece,board.puzzleLayout);
            }
        }
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Any down event first hides the function bar, the theme panel and the no-touch view, even
        // when a later check rejects the touch.
        if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
            this.board.hideFuncBar();
            this.board.noTouchView();
            this.board.hideThemePanel();
        }


        // The listener must be attached only to JigsawPieceView instances, or this cast throws.
        JigsawPieceView targetPiece = (JigsawPieceView) view;
        // While drags are locked, any current drag and tray piece are dropped, and false leaves
        // the event unconsumed.
        if(this.board.isDragLocked){
            drop();
            this.board.dropTrayPiece(board.pieceAdapter);
            this.board.zoomLayout.setTouchPiece(null);
            return false;
        }

        // Touching another piece while one is being dragged ends that drag and refuses the new
        // touch.
        if(this.board.draggingPiece != null && targetPiece != this.board.draggingPiece){
            this.drop();
            this.board.zoomLayout.setTouchPiece(null);
            return false;
        }

        // During an animation, events are consumed without acting on them.
        if(this.board.isAnimating){
            return true;
        }

        // The gesture detector only sees events that passed the lock, other-piece and animation
        // checks.
        gestureDetector.onTouchEvent(motionEvent);

        // A piece with snapping off is pinned: its margins are reset to its origin, and any
        // translation beyond 1 pixel is zeroed.
        if(!targetPiece.snapEnabled){
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) targetPiece.getLayoutParams();
            if(layoutParams.leftMargin != targetPiece.originX || layoutParams.topMargin != targetPiece.originY){
                layoutParams.leftMargin = targetPiece.originX;
                layoutParams.topMargin = targetPiece.originY;
                targetPiece.setLayoutParams(layoutParams);
            }
            if(Math.abs(targetPiece.getTranslationY()) > 1.0F){
                targetPiece.setTranslationY(0.0F);
            }
            if(Math.abs(targetPiece.getTranslationX()) > 1.0F){
                targetPiece.setTranslationX(0.0F);
            }
            targetPiece.restoreTransformSafely();
            return true;
        }

        // Locked pieces consume the event but do not move.
        if (targetPiece.locked) {
            return true;
        }

        // X is shifted by windowOffsetX here and in the up-event checks, so the start and current
        // points share one origin.
        float gameScreenX = motionEvent.getRawX() - this.pieceController.windowOffsetX;
        float gameScreenY = motionEvent.getRawY();
        // A second pointer ends the drag and returns false instead of moving pieces.
        if (motionEvent.getPointerCount() > 1) {
            this.drop();
            this.board.zoomLayout.setTouchPiece(null);
            return false;
        } else {
            JPZoomLayout zoomLayout = this.board.zoomLayout;
            switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // Records the start time and point and resets the tray tracking, so a previous
                    // gesture's insertion is not reused.
                    downTime = System.currentTimeMillis();
                    startX = gameScreenX;
                    startY = gameScreenY;
                    targetPiece.getLocationInWindow(windowLocation);
                    originalVisible = true;
                    targetPosition = -1;
                    this.board.zoomLayout.setTouchPiece(targetPiece);
                    // Any drag still active for another piece is finished before this one starts.
                    if(targetPiece != this.board.draggingPiece && this.board.draggingPiece != null){
                        this.drop();
                    }

                    this.board.draggingPiece = targetPiece;
                    targetPiece.dragging = true;
                    groupPieces.clear();
                    BoardState gameState = this.pieceController.state;
                    // collect every movable piece joined to the touched one
                    Set<Integer> connectedIds = gameState.groups.get(gameState.columns * targetPiece.column + targetPiece.row);
                    for(Integer id : connectedIds){
                        JigsawPieceView piece = pieceController.getPieceAt(id);
                        // Pieces with snapping off stay where they are and are not dragged with
                        // the group.
                        if(!piece.snapEnabled) {
                            continue;
                        }
                        this.groupPieces.add(piece);
                        FrameLayout.LayoutParams groupLayoutParams = (FrameLayout.LayoutParams) piece.getLayoutParams();
                        // Pending translation is committed into the margins before lastX/lastY
                        // record the starting margins.
                        piece.commitTranslation();
                        if(!pieceController.state.rotationEnabled){
                            piece.restoreTransform();
                        }
                        piece.lastX = groupLayoutParams.leftMargin;
                        piece.lastY = groupLayoutParams.topMargin;
                        // Raised so the dragged group draws above the other pieces.
                        piece.bringToFront();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (this.board.draggingPiece == null) {
                        this.board.zoomLayout.setTouchPiece(null);
                        return true;
                    }

                    // The screen delta is divided by the zoom to give layout units; a 60-pixel
                    // move at zoom 2 moves pieces by 30.
                    float deltaX = (gameScreenX - this.startX) / zoomLayout.getZoom();
                    float deltaY = (gameScreenY - this.startY) / zoomLayout.getZoom();

                    for(JigsawPieceView groupPiece : this.groupPieces){
                        // With rotation on, movement uses view translation; otherwise applyOffset
                        // is used.
                        if(this.pieceController.state.rotationEnabled){
                            groupPiece.setTranslationX(deltaX);
                            groupPiece.setTranslationY(deltaY);
                        }else{
                            groupPiece.applyOffset(deltaX,deltaY);
                        }
                    }

                    // a single piece dragged over the piece list is hidden and put back into the list
                    if (targetPiece == this.board.draggingPiece && this.groupPieces.size() == 1 && this.boardBounds.contains((int) gameScreenX, (int) gameScreenY) && this.originalVisible) {
                        this.originalVisible = false;
                        view.setVisibility(View.GONE);
                        // The finger X is turned into list coordinates and clamped to between
                        // paddingLeft + 1 and width - 1. For example, with padding 16 an x of 5
                        // becomes 17.
                        float recyclerXOffset = gameScreenX - this.pieceList.getLeft();
                        if (recyclerXOffset < this.pieceList.getPaddingLeft()) {
                            recyclerXOffset = this.pieceList.getPaddingLeft() + 1;
                        } else if (recyclerXOffset > this.pieceList.getWidth()) {
                            recyclerXOffset = this.pieceList.getWidth() - 1;
                        }
                        // The child is looked up at a fixed height of 40 inside the list.
                        View childView = this.pieceList.findChildViewUnder(recyclerXOffset, 40.0F);
                        PieceAdapter pieceAdapter = (PieceAdapter) this.pieceList.getAdapter();
                        if (childView != null) {
                            // The insert position falls back to the first visible item, then to 0,
                            // when the adapter position is negative.
                            this.targetPosition = this.pieceList.getChildViewHolder(childView).getAdapterPosition();
                            if (this.targetPosition < 0) {
                                this.targetPosition = ((LinearLayoutManager) this.pieceList.getLayoutManager()).findFirstVisibleItemPosition();
                            }

                            if (this.targetPosition < 0) {
                                this.targetPosition = 0;
                            }

                            pieceAdapter.insertPiece(targetPiece, this.targetPosition);
                        } else {
                            // With no child under the finger, the piece is appended at the end of
                            // the adapter.
                            pieceAdapter.insertPiece(targetPiece, pieceAdapter.getItemCount());
                            this.targetPosition = pieceAdapter.getItemCount();
                        }
                    } else if (gameScreenY < this.boardBounds.top && !this.originalVisible && this.targetPosition > -1) {
                        this.originalVisible = true;
                        view.setVisibility(View.VISIBLE);
                        PieceAdapter pieceAdapter = (PieceAdapter) this.pieceList.getAdapter();
                        pieceAdapter.removePiece(this.targetPosition, targetPiece);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (this.board.draggingPiece != null) {
                        long interactionTime = System.currentTimeMillis() - this.downTime;
                        // long press that barely moved
                        if (interactionTime > 800L) {
                            // The distance is recomputed from the raw coordinates with the same X
                            // offset. A move of 12 by 16 pixels gives 20, which still counts as
                            // not moved.
                            double squaredDeltaX = Math.pow(motionEvent.getRawX() - this.startX - this.pieceController.windowOffsetX, 2.0);
                            if (Math.sqrt(Math.pow(motionEvent.getRawY() - this.startY, 2.0) + squaredDeltaX) <= 20.0) {
                                // A long press is logged with "temp_area" when the piece is off
                                // screen on X, otherwise with "tab".
                                GameEvents.logCostTime(
                                        this.pieceController, this.board.draggingPiece, interactionTime, this.pieceController.isOffScreenX(this.board.draggingPiece) ? "temp_area" : "tab");
                            }
                        }
                        // quick tap that barely moved
                        if (interactionTime < 130L && !this.pieceController.state.rotationEnabled) {
                            // Quick taps are not logged with rotation on.
                            double squaredDeltaX = Math.pow(motionEvent.getRawX() - this.startX - this.pieceController.windowOffsetX, 2.0);
                            if (Math.sqrt(Math.pow(motionEvent.getRawY() - this.startY, 2.0) + squaredDeltaX) <= 20.0) {
                                GameEvents.logChipTouch(this.pieceController, this.board.draggingPiece, !this.pieceController.isOffScreenX(this.board.draggingPiece) ? "tab" : "temp_area");
                            }
                        }
                        // The drop runs after any logging, while draggingPiece is still set for
                        // the log calls.
                        this.drop();
                    }

                    // The zoom layout's touch piece is cleared on every up event, whether or not a
                    // drag was active.
                    this.board.zoomLayout.setTouchPiece(null);
            }
            return true;
        }
    }
}
