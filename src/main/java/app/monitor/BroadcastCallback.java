/*
 * Accepts a JavaScript evaluation result, casting it to String and otherwise ignoring it.
 */
package app.monitor;

import android.webkit.ValueCallback;

public class BroadcastCallback implements ValueCallback {
    @Override
    public void onReceiveValue(Object o) {
        String result = (String) o;
    }
}
