/*
 * Adapts a no-argument callback into a one-argument Kotlin function that takes the clicked View.
 * It null-checks the View, runs the callback and returns Unit.
 */
package com.minovex.game.mobile.widget;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClickListener extends Lambda implements Function1 {

    public final Function0<Unit> $click;

    @Override
    public Object invoke(Object obj) {
        this.invoke((View) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.$click.invoke();
    }

    public ClickListener(Function0<Unit> click) {
        // Arity 1 matches the single View argument.
        super(1);
        this.$click = click;
    }


}
