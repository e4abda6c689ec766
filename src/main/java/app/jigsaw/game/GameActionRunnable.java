package app.jigsaw.game;

/** Later steps of the game screen, by id; 7 ends the completion screen's loading. */
public final class GameActionRunnable implements Runnable {
    public final PuzzleGameFragment host;
    public final int actionId;

    public GameActionRunnable(PuzzleGameFragment host, int actionId) {
        this.host = host;
        this.actionId = actionId;
    }

    @Override
    public void run() {
        if (actionId == 7) {
            host.isLoading = false;
        }
    }
}
