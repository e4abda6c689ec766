/*
 * A Kotlin zero-argument function that always returns true, shared through the static instance. It
 * can serve, for example, as ConditionalClick's enabledProvider so the click sound always plays.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class TrueSupplier extends Lambda<Boolean> implements Function0<Boolean> {
    public static final TrueSupplier instance = new TrueSupplier();

    public TrueSupplier() {
        super(0);
    }

    @Override
    public Boolean invoke() {
        return Boolean.TRUE;
    }
}
