package uc;

/** Stand-in for Yandex DivKit's DivState (shrunk to uc.s5_2): its constructor arguments as fields. */
public class s5_2 extends Model {
    public Object a_5, b_4, c_5, d_3, e, f, g, h, i, j, k, l, m, n, o, p, q;
    public java.util.List<? extends s5_2.f_2> r;
    public Object s, t, u, v, w, x, y, z, A, B, C;

    public s5_2(Object... values) {
        super(values);
    }

    /** A state of the DivState: id, name, its div (c) and two more values. */
    public static class f_2 extends Model {
        public Object a_5, b;
        public h_2 c;
        public Object d, e;

        public f_2(Object... values) {
            super(values);
        }
    }
}
