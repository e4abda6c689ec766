// Stand-in for a class of the PubMatic OpenWrap SDK (its native response parser), closed and not to be had: called members only, plain bodies.
package nativeresponse;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeResponseParser {
    public NativeResponse parse(String json) throws JSONException {
        new JSONObject(json);
        return new NativeResponse();
    }
}
