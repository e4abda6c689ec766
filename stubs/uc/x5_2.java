package uc;

/** Stand-in for Yandex DivKit's DivTabs (shrunk to uc.x5_2): its constructor arguments as fields. */
public class x5_2 extends Model {
    public Object a_5, b_4, c_5, d_3, e_4, f_4, g_4, h_4, i, j, k, l, m;
    public java.util.List<x5_2.e_2> n;
    public Object o, p, q, r, s, t, u, v, w, x, y, z, A, B, C, D, E, F, G, H, I;

    public x5_2(Object... values) {
        super(values);
    }

    /** A tab of the DivTabs: its div (a_5), title and action. */
    public static class e_2 extends Model {
        public h_2 a_5;
        public Object b, c;

        public e_2(Object... values) {
            super(values);
        }
    }
}
