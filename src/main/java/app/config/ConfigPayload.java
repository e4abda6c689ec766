package app.config;

import java.util.List;

/**
 * Plain data for a parsed config. All fields start as null or zero.
 */
public class ConfigPayload {
    public String configId;
    public String version;
    public List<Placement> placements;
    public int count;
}
