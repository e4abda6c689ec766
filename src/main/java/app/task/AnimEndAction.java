package app.task;

import android.view.View;

import com.minovex.game.mobile.R;
import com.minovex.game.mobile.func.MainActivity;

import app.ads2.AdUtils;
import app.difficulty.DifficultChooseDialog;
import app.exposure.ExposureTracker;
import app.fragment.BasePopupFragment;
import app.mywork.MyWorkPacksFragment;
import app.settings.SettingsDialog;
import app.splash.SplashFragment;

/**
 * The step that follows an animation (or a posted delay) of one screen; the constructor used picks
 * it: the splash leaves once faded, a popup slides its panel in, the settings dialog and the size
 * dialog close once shrunk or faded, the packs page restarts its exposure tracking.
 */
public final class AnimEndAction implements Runnable {
    public final int kind;
    public final Object target;

    public AnimEndAction(SplashFragment target) {
        this.kind = 0;
        this.target = target;
    }

    public AnimEndAction(BasePopupFragment target) {
        this.kind = 1;
        this.target = target;
    }

    public AnimEndAction(SettingsDialog target) {
        this.kind = 2;
        this.target = target;
    }

    public AnimEndAction(DifficultChooseDialog target) {
        this.kind = 3;
        this.target = target;
    }

    public AnimEndAction(MyWorkPacksFragment target) {
        this.kind = 4;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // The main screen is already shown beneath; the cover put up at the splash's start
                // comes down with it.
                SplashFragment splash = (SplashFragment) target;
                if (splash.getActivity() instanceof MainActivity) {
                    MainActivity activity = (MainActivity) splash.getActivity();
                    activity.hideMainCover();
                    activity.removeFragment(splash, false);
                }
                return;
            }
            case 1: {
                // The panel starts one own height below its place and slides up in animDuration.
                BasePopupFragment popup = (BasePopupFragment) target;
                View panel = popup.findCachedView(R.id.dialog_root);
                if (panel != null) {
                    panel.setTranslationY(panel.getHeight());
                    panel.animate().translationY(0f).setDuration(popup.animDuration)
                            .setInterpolator(AdUtils.createStandardInterpolator()).start();
                }
                return;
            }
            case 2:
                ((SettingsDialog) target).dismiss();
                return;
            case 3:
                ((DifficultChooseDialog) target).dismissAllowingStateLoss();
                return;
            default: {
                // Exposure tracking stopped on pause; a null tracker means nothing is refreshed.
                ExposureTracker<?> tracker = ((MyWorkPacksFragment) target).packsHandle;
                if (tracker != null) {
                    tracker.refresh();
                }
            }
        }
    }
}
