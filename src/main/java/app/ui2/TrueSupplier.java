package app.ui2;

import ye.a_2;

import ze.n_2;

public final class TrueSupplier extends n_2 implements a_2<Boolean> {
    public static final TrueSupplier instance = new TrueSupplier();

    public TrueSupplier() {
        super(0);
    }

    @Override
    public Boolean invoke() {
        // The result is always TRUE, so any check relying on it always passes.
        return Boolean.TRUE;
    }
}
