package app.analytics.event;

/** Button clicks, a piece's time to place, and the once-per-id events of collections and pictures: the kind picks the event. */
public class BtnClickEvent extends AnalyticsEvent {
    private static final String[] NAMES = {"btn_click", "chip_cost_time", "collection_unique_click", null, null,
            "pic_unique_show"};

    public BtnClickEvent(int kind) {
        super(NAMES[kind]);
    }
}
