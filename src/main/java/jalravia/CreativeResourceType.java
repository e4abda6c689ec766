/*
 * Maps the two creative resource types to the integer codes 1 and 2.
 */
package jalravia;

public enum CreativeResourceType {
    IMAGE(1),
    JAVASCRIPT(2);

    public final int code;

    CreativeResourceType(int code) {
        this.code = code;
    }
}
