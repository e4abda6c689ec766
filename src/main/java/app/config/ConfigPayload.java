package app.config;

import java.util.List;

/**
 * Plain data for one parsed placement of the config. All fields start as null or zero.
 */
public class ConfigPayload {
    public String placementType;
    public String placementName;
    public List<Placement> placements;
    public int sampleSize;
}
