package uc;

/** Stand-in for Yandex DivKit's DivPager (shrunk to uc.s3_2): its constructor arguments as fields. */
public class s3_2 extends Model {
    public Object a_5, b_4, c_5, d_3, e, f, g, h, i, j, k, l, m;
    public java.util.List<? extends h_2> n;
    public Object o, p, q, r, s, t, u, v, w, x, y, z, A, B, C, D, E;

    public s3_2(Object... values) {
        super(values);
    }
}
