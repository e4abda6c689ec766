// Stand-in for a class of the Smaato SDK (a browser lambda the shrinker renamed), closed and not to be had: called members only, plain bodies.
package callbacks;

import com.smaato.sdk.core.browser.BrowserView;
import com.smaato.sdk.core.browser.a_2$a;
import com.smaato.sdk.core.util.fi.Consumer;

public class BrowserViewConsumer implements Consumer<BrowserView> {
    public final a_2$a callback;
    public final String text;

    public BrowserViewConsumer(a_2$a callback, String text) {
        this.callback = callback;
        this.text = text;
    }

    public void accept(BrowserView view) {}
}
