/*
 * One-argument callback handed to image loading for common banners. invoke unboxes its argument,
 * ignores the value and sets the shared flag to true.
 */
package library;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

// Image load callback that records that loading has finished.
public final class LoadedFlagSetter extends Lambda implements Function1 {
    public final Ref.BooleanRef flag;

    public LoadedFlagSetter(Ref.BooleanRef flag) {
        super(1);
        this.flag = flag;
    }

    @Override
    public Object invoke(Object loaded) {
        ((Boolean)loaded).booleanValue();
        // The flag is set whatever the Boolean was, and a non-Boolean argument would already have
        // thrown ClassCastException on the unboxing cast.
        this.flag.element = true;
        return Unit.INSTANCE;
    }
}
