package app.analytics.event;

/** A piece touched, and the once-per-id events of collections and pictures: the kind picks the event. */
public class ChipClickEvent extends AnalyticsEvent {
    private static final String[] NAMES = {"chip_touch", null, "collection_unique_show", null, null,
            "pic_unique_click"};

    public ChipClickEvent(int kind) {
        super(NAMES[kind]);
    }
}
