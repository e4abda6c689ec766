/*
 * OkHttp interceptor that copies every entry of a shared header map onto the outgoing request. On
 * the response, it parses the HTTP Date header and stores the result in seconds into
 * ServerTime.serverTime. The map is read on each call, so entries added after construction are
 * sent too.
 */
package network;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

public final class DateHeaderInterceptor implements Interceptor {

    public final Map<String, String> headers;

    public DateHeaderInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request.Builder requestBuilder = chain.request().newBuilder();
        if (headers != null && headers.size() > 0) {
            for (String s : headers.keySet()) {
                String v = headers.get(s);
                // A null value in the map throws NullPointerException here, before the request is
                // sent.
                Intrinsics.checkNotNull(v);
                requestBuilder.addHeader(s, v).build();
            }
        }
        Response response = chain.proceed(requestBuilder.build());

        long fetchTime = 0L;
        String date = response.headers().get("date");
        if (date != null) {
            try {
                // Parses the RFC 1123 form using US locale, so English day and month names match,
                // and GMT as the time zone. Milliseconds are divided by 1000 to give epoch
                // seconds. A parse failure is printed and leaves fetchTime at 0.
                SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                Date parsedDate = dateFormat.parse(date);
                Intrinsics.checkNotNull(parsedDate);
                fetchTime = parsedDate.getTime() / 1000;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only a positive parsed time overwrites the stored value, so a missing or unparsable
        // header keeps the last known server time.
        if (fetchTime > 0) {
            ServerTime.serverTime = fetchTime;
        }
        return response;
    }
}
