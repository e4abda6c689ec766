package app.model;

import org.json.JSONObject;

import java.util.List;

import app.revenue.Event;

/** "banner": events that go out once the user has seen so many banners. */
public class BannerConfig extends CountConfig {
    public static void parseEvents(List<Event> list, JSONObject json) {
        parse(list, json, "banner", "BANNER", false);
    }
}
