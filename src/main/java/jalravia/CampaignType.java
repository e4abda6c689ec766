/*
 * Maps each campaign type to a fixed integer code, with EXCHANGE at 500.
 */
package jalravia;

public enum CampaignType {
    CONTENT_CENTRIC(1),
    SOCIAL_CENTRIC(2),
    PRODUCT(3),
    EXCHANGE(500);

    public final int code;

    CampaignType(int code) {
        this.code = code;
    }
}
