package tracking;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.revenue.CountryFilter;
import app.revenue.Event;

/** The revenue SDK's rules in force, and the user's country filter they share. */
public class EventHub {
    public static class Holder {
        public static final EventHub INSTANCE = new EventHub();
    }

    public final CountryFilter countryFilter = new CountryFilter();
    public final List<Event> events = new CopyOnWriteArrayList<>();
}
