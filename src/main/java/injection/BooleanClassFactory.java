/*
 * Supplies a fixed boolean to the DI container, boxed with Boolean.valueOf. Both switch branches
 * return the same value, so the kind SdkRegistrar passes, 0 or 1, does not change the result.
 */
package injection;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

public final class BooleanClassFactory implements ClassFactory {
    public final int kind;
    public final boolean value;

    public BooleanClassFactory(boolean value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(this.value);
            default:
                return Boolean.valueOf(this.value);
        }
    }
}
