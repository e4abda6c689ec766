/*
 * Installs itself as the default uncaught exception handler when constructed and remembers the
 * handler it replaced. On a crash it notifies the listener, ignoring any exception the listener
 * throws. Afterwards it always passes the crash to the replaced handler, if one existed.
 */
package crash;

import androidx.annotation.NonNull;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public EventListener2 listener;
    public final Thread.UncaughtExceptionHandler defaultHandler;
    public static volatile CrashHandler instance;

    public CrashHandler() {
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }


    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable ex) {
        try {
            if (listener != null) {
                listener.onCrash();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (this.defaultHandler != null) {
                this.defaultHandler.uncaughtException(t, ex);
            }
        }

    }
}
