// Stand-in for the one member of androidx/constraintlayout/core/state/b_2 that a_2 names. The
// first commit's b_2 can't be compiled (it implements ExoPlayer's private
// DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier), so it stays out; its t is the
// Facebook SDK's (closed, not to be had) switch for crash reports.
package androidx.constraintlayout.core.state;

import com.facebook.internal.k_2;

public final class b_2 implements k_2.a_2 {
    public static final b_2 t = new b_2();

    /** Turns on the SDK's crash reports; the SDK's reporting is not rebuilt, so nothing is turned on. */
    @Override
    public void f(boolean enabled) {
    }
}
