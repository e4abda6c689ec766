package app.gameload;

import app.ads2.AdUtils;
import com.minovex.game.mobile.JPApplication;

/**
 * Caches the result of {@link AdUtils#isUsLocale}; falls back to true when the check fails.
 */
public class ConsentGate {
    public static final ConsentGate INSTANCE = new ConsentGate();
    public boolean checked = false;
    public boolean result = true;
    /**
     * The locale check runs once and the result is cached; an exception counts as enabled, and
     * later calls return the cached value.
     */
    public boolean isEnabled() {
        if(checked){
            return result;
        }
        try {
            result = AdUtils.isUsLocale(JPApplication.getInstance());
        }catch (Exception e){
            result = true;
        }
        checked = true;
        return result;
    }
}
