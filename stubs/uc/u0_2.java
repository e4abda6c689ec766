package uc;

/** Stand-in for Yandex DivKit's DivContainer (shrunk to uc.u0_2): its constructor arguments as fields. */
public class u0_2 extends Model {
    public Object a_5, b_4, c_5, d_3, e_4, f_4, g_4, h, i, j, k, l, m, n, o, p, q;
    public java.util.List<? extends h_2> r;
    public Object s, t, u, v, w, x, y, z, A, B, C, D, E, F, G, H, I, J, K;

    public u0_2(Object... values) {
        super(values);
    }
}
