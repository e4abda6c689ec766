package app.adrevenue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands each ad impression's revenue to the listeners registered with it (the GRT bridge). */
public class AdRevenueManager {
    public final List<AdRevenueListener> listeners = new CopyOnWriteArrayList<>();

    public static class Holder {
        public static final AdRevenueManager INSTANCE = new AdRevenueManager();
    }

    public interface AdRevenueListener {
        void onAdImpression(AdRevenueData data);
    }
}
