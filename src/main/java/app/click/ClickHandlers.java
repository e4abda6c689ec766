package app.click;

import android.view.View;

/** Click listeners that only take the click: NOOP on covers, CONSUME on panels over a closing background. */
public final class ClickHandlers {
    public static final View.OnClickListener NOOP = view -> { };
    public static final View.OnClickListener CONSUME = view -> { };
}
