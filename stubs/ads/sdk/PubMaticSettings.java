// Stand-in for a class of the PubMatic OpenWrap SDK (its settings and instance provider), closed and not to be had: called members only, plain bodies.
package ads.sdk;

import app.ads.Endpoint;

public class PubMaticSettings {
    public static final PubMaticSettings sdk = new PubMaticSettings();
    public Endpoint endpoint;
    public String publisherId;
    public boolean enabled = true;

    public static PubMaticSettings getPubMaticSDK() {
        return sdk;
    }

    public static PubMaticSettings getInstance() {
        return sdk;
    }

    public Object createInstance(String className) {
        try {
            return Class.forName(className).getConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
