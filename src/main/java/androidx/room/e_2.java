/*
 * Runnable that holds a database and an SQL string and, when run, passes both to
 * QueryInterceptorDatabase.k for kind 0 or to QueryInterceptorDatabase.i for any other kind.
 */
package androidx.room;

public final class e_2 implements Runnable {

    // Selects which call run() makes.
    public final int c;
    public final QueryInterceptorDatabase d;

    public final String e;

    public e_2(QueryInterceptorDatabase database, String sql, int kind) {
        this.c = kind;
        this.d = database;
        this.e = sql;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                QueryInterceptorDatabase.k(this.d, this.e);
                return;
            default:
                QueryInterceptorDatabase.i(this.d, this.e);
                return;
        }
    }
}
