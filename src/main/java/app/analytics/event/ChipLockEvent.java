package app.analytics.event;

/** A piece locked in place. */
public class ChipLockEvent extends AnalyticsEvent {
    public ChipLockEvent() {
        super("chip_lock");
    }
}
