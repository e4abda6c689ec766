/*
 * Runnable bound to one QueryInterceptorDatabase that, when run, passes it to one static helper of
 * that class: h for kind 0, b for kind 1 and g for any other kind.
 */
package androidx.room;

public final class b_2 implements Runnable {

    // Selects which call run() makes.
    public final int c;
    public final QueryInterceptorDatabase d;

    public b_2(QueryInterceptorDatabase database, int kind) {
        this.c = kind;
        this.d = database;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                QueryInterceptorDatabase.h(this.d);
                return;
            case 1:
                QueryInterceptorDatabase.b(this.d);
                return;
            default:
                QueryInterceptorDatabase.g(this.d);
                return;
        }
    }
}
