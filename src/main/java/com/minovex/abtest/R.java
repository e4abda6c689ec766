package com.minovex.abtest;

public final class R {

    private R() {
    }

    public static final class bool {
        private bool() {
        }

        public static final int is_tablet = 2131034118;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131886234;
    }
}
