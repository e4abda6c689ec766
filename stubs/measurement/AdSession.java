// Stand-in for a class of the PubMatic OpenWrap SDK (its measurement session), closed and not to be had: called members only, plain bodies.
package measurement;

import com.pubmatic.sdk.common.d;

public interface AdSession {
    void signalAdEvent(d event);
}
