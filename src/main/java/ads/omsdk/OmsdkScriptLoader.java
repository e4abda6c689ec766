/*
 * Runs as a Runnable that reads the omsdk-v1.js asset. It then posts to the main thread to store
 * the text on the shared AdSession under its lock and pass it to the listener.
 */
package ads.omsdk;

import ads.script.ScriptService;
import app.timer.MraidUtils;

public class OmsdkScriptLoader implements Runnable {

    public final AdSession session;
    public final ScriptService.Listener callback;

    @Override
    public void run() {
        final String script =
                MraidUtils.readAsset(session.context, "omsdk-v1.js");
        MraidUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The script is stored even when it is null, so session.script reflects the read
                // result. The callback fires only when both the script and the listener are
                // non-null.
                synchronized (session.lock) {
                    session.script = script;
                    if (script == null || callback == null) return;
                    callback.onScriptLoaded(script);
                }
            }
        });
    }

    public OmsdkScriptLoader(AdSession session, ScriptService.Listener callback) {
        this.session = session;
        this.callback = callback;
    }
}
