/*
 * Lists the three ad formats: banner, interstitial and rewarded.
 */
package bidder;

public interface AdFormats {
    public static enum AdFormat {
        BANNER,
        INTERSTITIAL,
        REWARDED;

        private AdFormat() {
        }
    }
}
