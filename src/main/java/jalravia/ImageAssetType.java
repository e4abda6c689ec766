/*
 * Maps the two image asset types to integer codes: ICON is 1 and MAIN is 3.
 */
package jalravia;

public enum ImageAssetType {
    ICON(1),
    MAIN(3);

    public final int code;

    ImageAssetType(int code) {
        this.code = code;
    }
}
