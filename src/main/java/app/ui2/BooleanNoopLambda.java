package app.ui2;

import ne.t_2;

import ye.l_2;

import ze.n_2;

public final class BooleanNoopLambda extends n_2 implements l_2<Boolean, t_2> {
    public static final BooleanNoopLambda instance = new BooleanNoopLambda();

    public BooleanNoopLambda() {
        super(1);
    }

    @Override
    public t_2 invoke(Boolean it) {
        // The argument is ignored and t_2.a is always returned.
        return t_2.a;
    }
}
