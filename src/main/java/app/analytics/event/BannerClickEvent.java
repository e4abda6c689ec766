package app.analytics.event;

/** The click events of banners, collections and pictures, and the game's buttons: the kind picks the event. */
public class BannerClickEvent extends AnalyticsEvent {
    private static final String[] NAMES = {"banner_click", null, "collection_show", "collection_click", null,
            "game_btn_click", "pic_click"};

    public BannerClickEvent(int kind) {
        super(NAMES[kind]);
    }
}
