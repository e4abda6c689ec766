package ec;

/** Stand-in for DivKit (not served): an expression DateTime: c is the time in ms, d_3 the zone offset in minutes. */
public class b_2 {
    public final long c;
    public final int d_3;

    public b_2(long c, int d_3) {
        this.c = c;
        this.d_3 = d_3;
    }
}
