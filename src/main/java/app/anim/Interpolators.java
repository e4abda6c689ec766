package app.anim;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/** Eases used by dialogs; closing speeds up towards its end. */
public final class Interpolators {
    public static Interpolator closeInterpolator() {
        return new PathInterpolator(0.4f, 0f, 1f, 1f);
    }
}
