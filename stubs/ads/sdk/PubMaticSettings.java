// Stand-in for a class of the PubMatic OpenWrap SDK (its instance provider) (closed, can't be had): called members only, plain bodies.
package ads.sdk;

public class PubMaticSettings {
    public static final PubMaticSettings sdk = new PubMaticSettings();

    public static PubMaticSettings getPubMaticSDK() {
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
