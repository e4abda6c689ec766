package uc;

/** Stand-in for Yandex DivKit's DivGallery (shrunk to uc.g2_2): its constructor arguments as fields. */
public class g2_2 extends Model {
    public Object a_5, b_4, c_5, d_3, e_4, f_4, g, h, i, j, k, l, m, n, o, p;
    public java.util.List<? extends h_2> q;
    public Object r, s, t, u, v, w, x, y, z, A, B, C, D, E, F, G, H;

    public g2_2(Object... values) {
        super(values);
    }
}
