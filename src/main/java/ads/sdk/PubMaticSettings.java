package ads.sdk;

import app.ads.Endpoint;

/** PubMatic OpenWrap's settings as the MAX adapter sets them: store URL, publisher, on or off. */
public class PubMaticSettings {
    private static final PubMaticSettings INSTANCE = new PubMaticSettings();
    public Endpoint endpoint;
    public String publisherId;
    public boolean enabled = true;

    public static PubMaticSettings getInstance() {
        return INSTANCE;
    }
}
