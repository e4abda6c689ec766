/*
 * StringRequest whose body and headers are read from a RequestConfig each time Volley asks for
 * them, not fixed at construction.
 */
package net.jalvovia;

import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class ConfigStringRequest extends StringRequest {

    public final RequestConfig config;

    public ConfigStringRequest(int method, String url, Response.Listener<String> listener,
                               @Nullable Response.ErrorListener errorListener, RequestConfig config) {
        super(method, url, listener, errorListener);
        this.config = config;
    }

    @Nullable
    @Override
    public byte[] getBody() {
        String body = config.body;
        // A null body yields null, meaning no request body; otherwise the text is sent as UTF-8
        // bytes.
        return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public Map<String, String> getHeaders() {
        // The config's own map is returned as is, so any change to it before sending is picked up.
        return config.headers;
    }
}
