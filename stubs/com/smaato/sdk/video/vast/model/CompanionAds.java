// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.video.vast.model;

public class CompanionAds {
    public enum Required {
    }

    public static class Builder {
        public Required required;

        public void setRequired(Required required) {
            this.required = required;
        }
    }
}
