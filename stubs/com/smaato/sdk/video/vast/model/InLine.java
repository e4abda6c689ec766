// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.video.vast.model;

public class InLine {
    public static class Builder {
        public String description;

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
