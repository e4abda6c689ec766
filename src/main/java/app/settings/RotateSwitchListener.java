/*
 * Handles the rotate switch in settings: it shows the work_next_game toast, reports the new state
 * as "on" or "off" for the settings dialog, and stores it under SP_IS_ROTATE, the key
 * SettingsDialog reads for the switch's initial value.
 */
package app.settings;

import com.minovex.game.mobile.widget.IToast;
import com.oakever.pad.jigsaw.R;
import com.tencent.mmkv.MMKV;

import analytics.EventUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RotateSwitchListener extends Lambda implements Function1 {
    public static final RotateSwitchListener INSTANCE = new RotateSwitchListener();

    public RotateSwitchListener() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        // The argument must be a non-null Boolean, or the cast or unboxing fails before anything
        // is stored.
        boolean it = (Boolean) value;
        String switchStateStr = it ? "on" : "off";
        IToast.showLong(R.string.work_next_game);
        EventUtil.INSTANCE.reportSwitchToggle("rotate_sw", switchStateStr, "settings_dlg");
        MMKV.defaultMMKV().encode("SP_IS_ROTATE", it);
        return Unit.INSTANCE;
    }
}
