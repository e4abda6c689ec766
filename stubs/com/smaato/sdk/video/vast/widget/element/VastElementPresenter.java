// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.video.vast.widget.element;

public interface VastElementPresenter {
    interface Listener {
        void onRenderProcessGone();
    }

    void onContentStartedToLoad();

    void onContentLoaded();

    void onRenderProcessGone();

    void onConfigurationChanged();
}
