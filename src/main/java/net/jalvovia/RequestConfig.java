/*
 * Mutable description of one HTTP request, holding method, URL, body, headers, timeout, retry
 * count and tag. The defaults are GET, a 5000 ms timeout, no retries and an empty header map.
 */
package net.jalvovia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class RequestConfig implements Cloneable {

    public int timeoutMs = 5000;
    // http method
    public HttpMethod method = HttpMethod.GET;
    public int maxRetries = 0;
    // 请求地址
    @Nullable
    public String url;
    // 请求体
    @Nullable
    public String body;
    // 请求头
    @NonNull
    public Map<String, String> headers = new HashMap<>();
    @Nullable
    public String tag;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return (RequestConfig) super.clone();
    }

    @NonNull
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(url);
        if (method == HttpMethod.POST) {
            sb.append("\nPOST Data : ");
        }
        // The body is appended for every method, so a GET with a null body prints the url followed
        // by "null"; only POST gets the label.
        sb.append(body);
        return sb.toString();
    }

    public RequestConfig copy() throws CloneNotSupportedException {
        return (RequestConfig) super.clone();
    }

    public enum HttpMethod {
        GET,
        POST,
        PUT,
        DELETE
    }
}
