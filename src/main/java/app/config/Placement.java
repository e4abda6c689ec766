package app.config;

import java.util.List;

/**
 * Plain data for one option ad unit of a placement. adType starts as an empty string and the
 * other fields start as null or zero.
 */
public class Placement {
    public String requestNetwork;
    public String adUnitId;
    public String adType = "";
    public List<AdUnit> adUnits;
    public double price;
    public int retryType;
}
