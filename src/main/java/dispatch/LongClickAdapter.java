package dispatch;

import android.view.View;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;

import kotlin.jvm.functions.Function1;

// Long-click listener that forwards either to the browser activity or to a bound function.
public final class LongClickAdapter implements View.OnLongClickListener {
    /**
     * Kind 0 forwards to the browser activity. Any other kind treats the target as a Function1
     * function.
     */
    public final int kind;
    public final Object target;

    @Override
    public final boolean onLongClick(View v) {
        switch (kind) {
            case 0:
                return SmaatoSdkBrowserActivity.g((SmaatoSdkBrowserActivity) target, v);
            default:
                // The function's result is unboxed. A null result throws NullPointerException, and
                // a non-Boolean result throws ClassCastException. The returned flag tells Android
                // whether the long click was consumed.
                return ((Boolean) ((Function1) target).invoke(v)).booleanValue();
        }
    }

    public LongClickAdapter(SmaatoSdkBrowserActivity smaatoSdkBrowserActivity) {
        this.kind = 0;
        this.target = smaatoSdkBrowserActivity;
    }

    public LongClickAdapter(Function1 function1) {
        this.kind = 1;
        this.target = function1;
    }
}
