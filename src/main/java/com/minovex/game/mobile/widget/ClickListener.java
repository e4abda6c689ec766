package com.minovex.game.mobile.widget;

import android.view.View;

import ne.Unit;

import ye.Function0;
import ye.Function1;

import ze.Intrinsics;
import ze.Lambda;

/**
 * Adapts a no-argument callback to a one-argument view click handler. The view is only checked,
 * never used.
 */
public final class ClickListener extends Lambda implements Function1 {

    public final Function0<Unit> $click;

    @Override
    public Object invoke(Object obj) {
        this.invoke((View) obj);
        return Unit.a;
    }

    public final void invoke(View it) {
        Intrinsics.g(it, "it");
        this.$click.invoke();
    }

    public ClickListener(Function0<Unit> click) {
        super(1);
        this.$click = click;
    }


}
