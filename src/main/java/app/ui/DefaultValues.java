/*
 * Dialog subclass holding a zero defaultCode constant; its constructor passes null and 0 upward.
 */
package app.ui;

import app.dialog.BaseDialog;

public final class DefaultValues extends BaseDialog {
    public static final int defaultCode = 0;

    protected DefaultValues() {
        super(null, 0);
    }
}
