/*
 * Runnable bound to one QueryInterceptorDatabase that, when run, passes it to one static helper of
 * that class: c for kind 0, l for kind 1 and f for any other kind.
 */
package androidx.room;

public final class c_2 implements Runnable {

    // Selects which call run() makes.
    public final int c;
    public final QueryInterceptorDatabase d;

    public c_2(QueryInterceptorDatabase database, int kind) {
        this.c = kind;
        this.d = database;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                QueryInterceptorDatabase.c(this.d);
                return;
            case 1:
                QueryInterceptorDatabase.l(this.d);
                return;
            default:
                QueryInterceptorDatabase.f(this.d);
                return;
        }
    }
}
