package uc;

/**
 * Stand-in for Yandex DivKit's Div (shrunk to uc.h_2), the sealed type of every div, with the
 * kinds the app's code names: container, gallery, grid, pager, state and tabs.
 */
public abstract class h_2 {
    /** The div's base (DivBase). */
    public abstract d0_2 a();

    public static class b_2 extends h_2 {
        public final u0_2 c;

        public b_2(u0_2 c) {
            this.c = c;
        }

        @Override
        public d0_2 a() {
            return c;
        }
    }

    public static class d extends h_2 {
        public final g2_2 c;

        public d(g2_2 c) {
            this.c = c;
        }

        @Override
        public d0_2 a() {
            return c;
        }
    }

    public static class f_2 extends h_2 {
        public final l2_2 c;

        public f_2(l2_2 c) {
            this.c = c;
        }

        @Override
        public d0_2 a() {
            return c;
        }
    }

    public static class j_2 extends h_2 {
        public final s3_2 c;

        public j_2(s3_2 c) {
            this.c = c;
        }

        @Override
        public d0_2 a() {
            return c;
        }
    }

    public static class m_2 extends h_2 {
        public final s5_2 c;

        public m_2(s5_2 c) {
            this.c = c;
        }

        @Override
        public d0_2 a() {
            return c;
        }
    }

    public static class n_2 extends h_2 {
        public final x5_2 c;

        public n_2(x5_2 c) {
            this.c = c;
        }

        @Override
        public d0_2 a() {
            return c;
        }
    }
}
