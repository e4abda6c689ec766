package app.events;

/** Posted when the last piece is placed. */
public class PuzzleCompleteEvent {
}
