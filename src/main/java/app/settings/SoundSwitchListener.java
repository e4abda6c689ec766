/*
 * Handles the sound switch in settings: it reports the new state as "on" or "off" for the settings
 * dialog and stores it under KEY_SOUND_EFFECT, the key SettingsDialog reads (default true) to set
 * the switch.
 */
package app.settings;

import com.tencent.mmkv.MMKV;

import analytics.EventUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SoundSwitchListener extends Lambda implements Function1 {
    public static final SoundSwitchListener INSTANCE = new SoundSwitchListener();

    public SoundSwitchListener() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        // The argument must be a non-null Boolean, or the cast or unboxing fails before anything
        // is stored.
        boolean it = (Boolean) value;
        String switchStateStr = it ? "on" : "off";
        EventUtil.INSTANCE.reportSwitchToggle("sound_sw", switchStateStr, "settings_dlg");
        MMKV.defaultMMKV().encode("KEY_SOUND_EFFECT", it);
        return Unit.INSTANCE;
    }
}
