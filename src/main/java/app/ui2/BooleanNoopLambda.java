/*
 * A Kotlin one-argument function that accepts a Boolean, does nothing and returns Unit. It is
 * shared through the static instance wherever a Boolean callback is required.
 */
package app.ui2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class BooleanNoopLambda extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final BooleanNoopLambda instance = new BooleanNoopLambda();

    public BooleanNoopLambda() {
        // Arity 1, matching Function1.
        super(1);
    }

    @Override
    public Unit invoke(Boolean it) {
        return Unit.INSTANCE;
    }
}
