/*
 * Runs game-screen steps against the shared game fragment, each picked by an integer id. Ids 0 to
 * 5 have their own step, and any other id falls to the default, which hides the main cover and the
 * fragments beneath the game. Step 1 chains into that default by running id 6 when its fade-in
 * ends. Step 5 chains into a further runnable after 400 ms.
 */
package app.jigsaw.game;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.minovex.game.mobile.JPApplication;
import com.minovex.game.mobile.func.MainActivity;
import com.minovex.game.mobile.widget.SeePicView;
import com.oakever.pad.jigsaw.R;

import app.ads2.AdUtils;
import app.gameload.FragmentStack;
import app.gameload.ScreenshotUtils;

/**
 * Runs one of several game screen actions, chosen by {@code actionId}.
 */
public final class DelayedAction implements Runnable {

    public final int                        actionId;
    public final PuzzleGameFragment host;

    public DelayedAction(PuzzleGameFragment puzzleGameFragment, int i) {
        super();
        this.actionId = i;
        this.host = puzzleGameFragment;
    }

    @Override
    public final void run() {
        switch (actionId) {
        case 0:
            host.encourageLottie.setVisibility(View.VISIBLE);
            host.encourageLottie.setAnimation("animi/like/lottie_like.json");
            host.encourageLottie.playAnimation();
            host.encourageLottie.addAnimatorListener(new HideAfterAnimationListener(host));
            break;
        case 1:
            host.rootLayout.animate().alpha(1.0f).setInterpolator(AdUtils.createStandardInterpolator())
                            .setDuration(800L)
                            .withEndAction(new DelayedAction(host, 6))
                            .start();
            break;
        case 2:
            int[] loc1 = new int[2];
            int[] loc2 = new int[2];
            host.rootLayout.getLocationOnScreen(loc1);
            host.rootLayout.getLocationInWindow(loc2);

            // Difference between the screen x and the window x, which is how far the window sits
            // from the screen's left edge: screen 120 and window 0 give 120.
            host.gameSession.windowOffsetX = loc1[0] - loc2[0];
            break;
        case 3:
            host.funcBarLayout.setVisibility(View.GONE);
            break;
        case 4: {
            SeePicView picView = host.seePicView;
            if (picView != null) {
                picView.setVisibility(View.GONE);
            }
            break;
        }
        case 5: {
            host.completeLayout.setVisibility(View.VISIBLE);
            host.completeTopLayout.setAlpha(0);
            // Before the complete panel shows, its top is reset to transparent and its bottom is
            // pushed down by a dimension resource.
            host.completeBottomLayout.setTranslationY(host.getResources().getDimension(R.dimen.size_168));
            ScreenshotUtils.saveScreenshot(host.solidLayout, host.puzzleImageView, host.gameSession.state.picId,
                            host.gameSession.scaledBitmap);

            host.gameSession.saveGame(null);
            host.setCompleteVisible(true, false);
            JPApplication.mainHandler.postDelayed(new GameActionRunnable(host, 7), 400L);
            host.isLoading = true;
            break;
        }
        default: {
            Fragment fragment = host;

            // Any failure is sent to crash reporting instead of being thrown, for example
            // requireActivity throwing when the fragment is no longer attached.
            try {
                ((MainActivity)fragment.requireActivity()).hideMainCover();
                FragmentStack.hideFragmentsBelowGame((MainActivity)fragment.requireActivity());
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        }
    }
}
