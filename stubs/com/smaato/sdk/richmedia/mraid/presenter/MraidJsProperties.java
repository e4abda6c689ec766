// Stand-in for a class of the Smaato SDK (its MRAID properties), closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.richmedia.mraid.presenter;

public class MraidJsProperties {
    public Object expandProperties;

    public Object getExpandProperties() {
        return expandProperties;
    }
}
