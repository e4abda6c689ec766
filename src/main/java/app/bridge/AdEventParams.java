/*
 * Holds the request id, unit id, ad type and an extras map for one ad event. The three-argument
 * constructor fills these fields and starts extras as an empty map.
 */
package app.bridge;

import com.minovex.adsdk.common.AdType;

import java.util.HashMap;
import java.util.Map;

public class AdEventParams {

    public Object requestId;

    public String unitId;

    public Object adType;

    public Map<String, Object> extras;

    /**
     * Leaves every field null, including extras, so a caller must create the map before adding to
     * it.
     */
    public AdEventParams() {

    }

    public AdEventParams(String unitId, String requestId, AdType adType) {

        extras = new HashMap<>();
        this.adType = adType;
        this.unitId = unitId;
        this.requestId = requestId;
    }
}
