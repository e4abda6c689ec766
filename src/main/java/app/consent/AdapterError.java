package app.consent;

/**
 * An ad adapter's error: a code (2010 load, 2110 show, 1002 init) and a message. NONE is no error.
 */
public class AdapterError {
    public static final AdapterError NONE = new AdapterError(0, "");

    public final int code;
    public final String message;

    public AdapterError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + ":" + message;
    }
}
