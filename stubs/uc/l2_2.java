package uc;

/** Stand-in for Yandex DivKit's DivGrid (shrunk to uc.l2_2): its constructor arguments as fields. */
public class l2_2 extends Model {
    public Object a_5, b_4, c_5, d_3, e_4, f, g, h, i, j, k, l, m, n, o, p, q, r;
    public java.util.List<? extends h_2> s;
    public Object t, u, v, w, x, y, z, A, B, C, D, E, F, G, H;

    public l2_2(Object... values) {
        super(values);
    }
}
