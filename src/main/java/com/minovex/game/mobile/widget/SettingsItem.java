/*
 * Builds one settings row in one of two forms. bindNormal inflates an icon-and-text row whose
 * whole body is clickable with an alpha press effect. bindSwitch inflates a row whose switch flips
 * its own state and reports the new value. A bind call must come first, because the constructor
 * adds no children and every later lookup searches what bind inflated.
 */
package com.minovex.game.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.minovex.game.mobile.R;
import com.minovex.game.mobile.extention.AnimEffect;
import com.minovex.game.mobile.font.NunitoTextView;

import app.ui2.ViewHelper;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SettingsItem extends FrameLayout {

    public SettingsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final void bindNormal(int icRes, String text, Function0<Unit> click) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(click, "click");

        inflate(getContext(), com.oakever.pad.jigsaw.R.layout.view_setting_normal, this);
        ((ImageView) findViewById(R.id.setting_iv)).setImageResource(icRes);
        ((NunitoTextView) findViewById(R.id.setting_tv)).setText(text);
        // ClickListener ignores the View and runs click, so the caller receives no arguments.
        ViewHelper.setClickEffect(this, AnimEffect.EFFECT_ALPHA, new ClickListener(click));
    }

    public final void bindSwitch(int icRes, String text, boolean isOn, Function1<? super Boolean, Unit> click) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(click, "click");

        inflate(getContext(), com.oakever.pad.jigsaw.R.layout.view_setting_switch, this);
        ((ImageView) findViewById(R.id.setting_switch_iv)).setImageResource(icRes);
        ((NunitoTextView) findViewById(R.id.setting_switch_tv)).setText(text);
        ((CustomSwitchBtn) findViewById(R.id.setting_switch_switch)).setSwitch(isOn, false);

        final class SwitchToggleListener extends Lambda implements Function1 {

            SwitchToggleListener() {
                super(1);
            }

            public Object invoke(Object obj) {
                this.invoke((View) obj);
                return Unit.INSTANCE;
            }

            /**
             * The switch is flipped before click runs, so click receives the new value: a switch
             * that was on reports false.
             */
            public final void invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ((CustomSwitchBtn) SettingsItem.this.
                        findViewById(R.id.setting_switch_switch)).setSwitch(
                        !((CustomSwitchBtn) SettingsItem.this.findViewById(R.id.setting_switch_switch)).isOn(), true);
                click.invoke(((CustomSwitchBtn) SettingsItem.this.findViewById(R.id.setting_switch_switch)).isOn());
            }
        }

        // Only the switch carries the listener here, not the whole row as in bindNormal.
        ViewHelper.setClickEffect((CustomSwitchBtn) findViewById(R.id.setting_switch_switch),
                new SwitchToggleListener());
    }

    /**
     * GONE removes the dot from the layout as well as hiding it.
     */
    public final void showRedIcon(boolean show) {
        if (show) {
            ImageView icon = findViewById(R.id.red_icon);
            icon.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.red_icon).setVisibility(View.GONE);
        }
    }

}
