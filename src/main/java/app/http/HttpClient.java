/*
 * Static helpers for plain HttpURLConnection requests. buildQuery turns a map into a URL-encoded
 * key=value string, openConnection opens a connection with the given method and fixed timeouts,
 * and readBody reads a success body as text. A caller opens the connection, sets anything else it
 * needs, then calls readBody, which sends the request and throws on any status outside 2xx.
 */
package app.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Plain HttpURLConnection requests. */
public final class HttpClient {

    public static String buildQuery(Map<String, String> args, String charset) throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> arg : args.entrySet()) {
            // The separator goes before every pair but the first; for example {a=1, b=x y} gives
            // "a=1&b=x+y", in the map's iteration order.
            if (query.length() > 0) {
                query.append('&');
            }
            // Keys and values are both encoded with the given charset; an unknown charset name
            // throws UnsupportedEncodingException.
            query.append(URLEncoder.encode(arg.getKey(), charset)).append('=').append(URLEncoder.encode(arg.getValue(), charset));
        }
        return query.toString();
    }

    public static HttpURLConnection openConnection(String url, String method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        // Both timeouts are 10000 ms: one for connecting, one for each wait on data.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        return connection;
    }

    /** The body of a 2xx answer; any other status throws. */
    public static String readBody(HttpURLConnection connection) throws IOException {
        // getResponseCode sends the request if it has not been sent yet.
        int code = connection.getResponseCode();
        if (code < 200 || code >= 300) {
            throw new IOException("HTTP " + code);
        }
        try (InputStream in = connection.getInputStream()) {
            // The body is decoded as UTF-8 whatever charset the response names; the try closes the
            // stream even when reading fails.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private HttpClient() {
    }
}
