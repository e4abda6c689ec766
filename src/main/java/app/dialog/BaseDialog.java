package app.dialog;

import android.app.Dialog;
import android.content.Context;

/** Base of the app's dialogs, each shown in a theme of its own. */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
