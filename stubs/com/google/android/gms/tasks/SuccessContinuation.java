// Stand-in for Google Play services / Firebase (closed, not to be had), as androidx/core/view/inputmethod/a_2 calls it: called members only, plain bodies.
package com.google.android.gms.tasks;

/** Continues a task that succeeded with its result. */
public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
