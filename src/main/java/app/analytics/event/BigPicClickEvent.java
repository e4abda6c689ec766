package app.analytics.event;

/** The events of pictures and collections shown or ordered, the game's end and its pieces, switches: the kind picks the event. */
public class BigPicClickEvent extends AnalyticsEvent {
    private static final String[] NAMES = {"pic_recommend", "chip_to_board", "collection_order", "game_finish", null,
            "pic_show", "switch_toggle"};

    public BigPicClickEvent(int kind) {
        super(NAMES[kind]);
    }
}
