// Stand-in for Google Play services / Firebase (closed, not to be had), as androidx/core/view/inputmethod/a_2 calls it: called members only, plain bodies.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {

    /** Work run while the guard is held. */
    interface CriticalSection<T> {
        T execute();
    }
}
