// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.video.vast.widget.element;

public class VastElementPresenterImpl {
    public static void a(VastElementPresenterImpl presenter, VastElementException error, VastElementPresenter.Listener listener) {}
    public static void b(VastElementPresenterImpl presenter) {}
}
