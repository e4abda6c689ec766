package app.bridge;

import com.minovex.adsdk.common.AdType;

import java.util.HashMap;
import java.util.Map;

public class AdEventParams {

    public Object adType;

    public String unitId;

    public Object source;

    public Map<String, Object> extras;

    public AdEventParams() {

    }

    /**
     * Only this constructor creates extras, as an empty HashMap. The no-arg constructor leaves
     * every field null.
     */
    public AdEventParams(String unitId, String adType, AdType source) {

        extras = new HashMap<>();
        this.source = source;
        this.unitId = unitId;
        this.adType = adType;
    }
}
