package app.puzzle;

/** Whether a hint drag is under way; PuzzleBoard.onPieceReleased settles a piece only then. */
public class DragState {
    public boolean active;
}
