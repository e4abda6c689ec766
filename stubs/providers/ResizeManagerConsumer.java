// Stand-in for a class of the Smaato SDK (a resize lambda the shrinker renamed), closed and not to be had: called members only, plain bodies.
package providers;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.widget.ResizeManager;

public class ResizeManagerConsumer implements Consumer<ResizeManager.Listener> {
    public final ResizeManager manager;

    public ResizeManagerConsumer(ResizeManager manager) {
        this.manager = manager;
    }

    public void accept(ResizeManager.Listener listener) {
        listener.onResized(manager.d.getCloseButton());
    }
}
