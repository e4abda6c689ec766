/*
 * A Kotlin one-argument callback that copies the Boolean it receives into a shared BooleanRef,
 * where the enclosing code can read the latest value. A null argument throws when it is unboxed.
 */
package app.holder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class FlagSetter extends Lambda implements Function1 {
    public final Ref.BooleanRef flag;

    @Override
    public final Object invoke(Object p1) {
        boolean visible = ((Boolean) p1).booleanValue();
        this.flag.element = visible;
        return Unit.INSTANCE;
    }

    public FlagSetter(Ref.BooleanRef flag) {
        super(1);
        this.flag = flag;
    }
}
