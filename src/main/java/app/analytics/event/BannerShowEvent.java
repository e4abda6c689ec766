package app.analytics.event;

/** The show events of banners and dialogs, content clicks and the game's piece and peek moves: the kind picks the event. */
public class BannerShowEvent extends AnalyticsEvent {
    private static final String[] NAMES = {"banner_show", "chip_to_tray", null, "dlg_show", null, "peek_zoom",
            "content_click"};

    public BannerShowEvent(int kind) {
        super(NAMES[kind]);
    }
}
