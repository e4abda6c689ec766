package analyze;

/** Callbacks of the analytics SDK's device-id lookups. */
public final class AdIdCallbacks {
    /** The advertising id and whether the user limits ad tracking ("unset" and true when unknown). */
    public interface AdIdCallback {
        void b(String advertisingId, boolean limitAdTracking);
    }

    private AdIdCallbacks() {
    }
}
