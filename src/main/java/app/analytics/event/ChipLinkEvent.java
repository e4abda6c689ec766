package app.analytics.event;

/** Pieces joined into a group (kind 1). */
public class ChipLinkEvent extends AnalyticsEvent {
    public ChipLinkEvent(int kind) {
        super("chip_link");
    }
}
