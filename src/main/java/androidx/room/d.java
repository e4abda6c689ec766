/*
 * Runnable that holds a database, a query and a program and, when run, passes all three to
 * QueryInterceptorDatabase.j for kind 0 or to QueryInterceptorDatabase.a for any other kind.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteQuery;

public final class d implements Runnable {
    // Selects which call run() makes.
    public final int c;

    public final QueryInterceptorDatabase d;
    public final SupportSQLiteQuery e;
    public final QueryInterceptorProgram f;

    /**
     * Kind is the last parameter but is stored in c.
     */
    public d(QueryInterceptorDatabase database, SupportSQLiteQuery query, QueryInterceptorProgram program, int kind) {
        this.c = kind;
        this.d = database;
        this.e = query;
        this.f = program;
    }

    @Override
    public final void run() {
        switch (c) {
            case 0:
                QueryInterceptorDatabase.j(this.d, this.e, this.f);
                return;
            default:
                QueryInterceptorDatabase.a(this.d, this.e, this.f);
                return;
        }
    }
}
