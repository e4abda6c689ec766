/*
 * Sends one POST in steps: openConnection prepares the connection, setHeaders copies each header
 * onto it, and readResponse turns the reply into an HttpResponse with a status code and a UTF-8
 * body. None of these methods writes the body field.
 */
package http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** One POST of the analytics upload. */
public class HttpRequest {
    public String url;
    public Map<String, String> headers;
    public String body;

    public HttpURLConnection openConnection(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // Both limits are in milliseconds, so a connect or read that stalls fails after 15
        // seconds.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        return connection;
    }

    public void setHeaders(HttpURLConnection connection, Map<String, String> headers) {
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
    }

    public HttpResponse readResponse(HttpURLConnection connection) throws IOException {
        HttpResponse response = new HttpResponse();
        response.statusCode = connection.getResponseCode();
        // Codes of 400 or more carry their body in the error stream, which may be null, and then
        // the body stays unset.
        InputStream in = response.statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
        if (in != null) {
            try (InputStream stream = in) {
                response.body = new String(stream.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        return response;
    }
}
