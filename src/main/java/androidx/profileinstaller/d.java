/*
 * Runnable that carries a diagnostics callback, an int code and a payload, and on run() hands all
 * three to ProfileInstaller.a when kind is 0 or to ProfileInstaller.b otherwise.
 */
package androidx.profileinstaller;

public final class d implements Runnable {
    // Selects which call run() makes.
    public final int c;
    public final int e;
    public final Object f;

    public final ProfileInstaller.DiagnosticsCallback d;
    /**
     * Kind comes last in the parameters but is stored in c.
     */
    public d(ProfileInstaller.DiagnosticsCallback callback, int code, Object payload, int kind) {
        this.c = kind;
        this.d = callback;
        this.e = code;
        this.f = payload;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                ProfileInstaller.a(this.d, this.e, this.f);
                return;
            default:
                ProfileInstaller.b(this.d, this.e, this.f);
                return;
        }
    }
}
