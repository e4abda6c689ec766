package app.config;

import java.util.List;

/**
 * Plain data for one placement. idType starts as an empty string and the other fields start as
 * null or zero.
 */
public class Placement {
    public String placementName;
    public String placementType;
    public String idType = "";
    public List<AdUnit> adUnits;
    public double price;
    public int priority;
}
