// Stand-in for a class of the PubMatic OpenWrap SDK (its native response), closed and not to be had: called members only, plain bodies.
package nativeresponse;

import java.util.ArrayList;
import java.util.List;

public class NativeResponse {
    public final List<Asset> assets = new ArrayList<>();
}
