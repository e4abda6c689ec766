/*
 * Holds a Context in a BaseComponent subclass; only the context is kept.
 */
package app.context;

import android.content.Context;

import app.core.BaseComponent;

public final class ContextHolder extends BaseComponent {
    public final Context context;

    public ContextHolder(Context context, String name) {
        this.context = context;
    }
}
