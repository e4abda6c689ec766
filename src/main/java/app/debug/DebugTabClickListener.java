package app.debug;

import android.view.View;

/**
 * Four shared instances, one per kind. Kind 0 throws an uncaught ArithmeticException from the
 * click handler on the main thread.
 */
public final class DebugTabClickListener implements View.OnClickListener {

    /**
     * Reuse these constants instead of creating new instances for kinds 0 to 3.
     */
    public static final DebugTabClickListener FIRST = new DebugTabClickListener(0);
    public static final DebugTabClickListener SECOND = new DebugTabClickListener(1);
    public static final DebugTabClickListener THIRD = new DebugTabClickListener(2);
    public static final DebugTabClickListener FOURTH = new DebugTabClickListener(3);

    public final int kind;

    public DebugTabClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Kinds 1 to 3 do nothing. Any kind of 3 or more takes the default branch.
        switch (kind) {
            case 0:
                // Division by zero throws an ArithmeticException
                int a = 1 / 0;
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                break;
        }

    }
}
