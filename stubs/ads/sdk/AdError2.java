// Stand-in for a class of the PubMatic OpenWrap SDK (its error), closed and not to be had: called members only, plain bodies.
package ads.sdk;

public class AdError2 {
    public final int code;
    public final String message;

    public AdError2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "POBError{errorCode=" + code + ", errorMessage='" + message + "'}";
    }
}
