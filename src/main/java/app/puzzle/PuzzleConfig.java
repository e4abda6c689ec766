package app.puzzle;

import com.minovex.game.mobile.JPApplication;

/** Device facts the game screen is sized by. */
public class PuzzleConfig {
    public static final PuzzleConfig instance = new PuzzleConfig();
    public final boolean isTablet =
            JPApplication.getInstance().getResources().getConfiguration().smallestScreenWidthDp >= 600;
}
