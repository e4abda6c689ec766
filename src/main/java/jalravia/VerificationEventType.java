/*
 * Maps verification event types to integer codes: 1 through 4, and 555 for OMID.
 */
package jalravia;

public enum VerificationEventType {
    IMPRESSION(1),
    VIEWABLE_MRC50(2),
    VIEWABLE_MRC100(3),
    VIEWABLE_VIDEO_MRC50(4),
    OMID(555);

    public final int code;

    VerificationEventType(int code) {
        this.code = code;
    }
}
