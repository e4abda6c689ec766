// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.video.vast.model;

public class IconClicks {
    public static class Builder {
        public String iconClickThrough;

        public void setIconClickThrough(String url) {
            iconClickThrough = url;
        }
    }
}
