// Stand-in for a class of the PubMatic OpenWrap SDK (its VAST icon), closed and not to be had: called members only, plain bodies.
package vast;

import java.util.List;

public class VastIcon {
    public int duration;
    public int width;
    public int height;
    public List<String> viewTrackers;
    public List<String> clickTrackers;
}
