package app.settings;

import android.view.ViewGroup;

import com.minovex.game.mobile.widget.FullLoadingView;
import com.minovex.game.mobile.widget.IToast;
import com.oakever.pad.jigsaw.R;

import app.ui2.ViewHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The end of a restore started from the settings: the loading overlay over the dialog goes, and a
 * toast tells whether the purchases were restored.
 */
public final class RestoreCallback extends Lambda implements Function1 {
    public final SettingsDialog dialog;

    public RestoreCallback(SettingsDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object value) {
        boolean success = (Boolean) value;
        ViewGroup root = dialog.findViewById(R.id.root_layout);
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            if (root.getChildAt(i) instanceof FullLoadingView) {
                root.removeViewAt(i);
            }
        }
        ViewHelper.setLoadingShown(false);
        IToast.showLong(success ? R.string.restore_success : R.string.restore_failed);
        return Unit.INSTANCE;
    }
}
