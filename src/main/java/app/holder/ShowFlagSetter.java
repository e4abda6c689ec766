/*
 * A Kotlin one-argument callback that sets a shared BooleanRef to true each time it is invoked, so
 * the ref records that a call happened at least once. A null or non-Boolean argument still throws
 * at the cast.
 */
package app.holder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ShowFlagSetter extends Lambda implements Function1 {
    public final Ref.BooleanRef flag;

    @Override
    public final Object invoke(Object p1) {
        boolean visible = ((Boolean) p1).booleanValue();
        this.flag.element = true;
        return Unit.INSTANCE;
    }

    public ShowFlagSetter(Ref.BooleanRef flag) {
        super(1);
        this.flag = flag;
    }
}
