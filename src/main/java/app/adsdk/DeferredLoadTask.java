package app.adsdk;

/** A load asked for before the SDK finished its init; InitTask runs it then. */
public class DeferredLoadTask implements Runnable {
    public final AdsManager manager;
    public final String placementId;

    public DeferredLoadTask(AdsManager manager, String placementId) {
        this.manager = manager;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        manager.load(placementId);
    }
}
