package app.adsdk;

import com.minovex.game.mobile.func.MainActivity;

import app.jigsaw.game.PuzzleGameFragment;

/**
 * Ends the game's zoom back onto its picture's cell: the screens below are already shown, so the
 * game screen is removed.
 */
public final class ZoomTransitionEndAction implements Runnable {
    public final PuzzleGameFragment fragment;
    public final MainActivity activity;

    public ZoomTransitionEndAction(PuzzleGameFragment fragment, MainActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.removeFragment(fragment, false);
    }
}
