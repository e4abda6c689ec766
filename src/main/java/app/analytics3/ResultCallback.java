/*
 * Single callback that reports whether an operation succeeded, together with an adapter error.
 */
package app.analytics3;

import app.consent.AdapterError;

public interface ResultCallback {
    void onResult(boolean success, AdapterError adapterError);
}
