/*
 * Uploads one commit's worth of stored analytics events. It loads the events saved under a commit
 * id from the database and rebuilds each one as a JSON record. It wraps them with the newest
 * dynamic, user and common properties whose commitId is not above that id. The body is gzipped,
 * Base64-encoded and signed with the configured secret, then written to an HTTP connection on the
 * calling thread. On a 200 status, a task is posted to the Dispatcher's handler and the caller
 * waits up to five seconds. The single instance comes from Holder, and its request headers are
 * cached across calls.
 */
package event.upload;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.WorkerThread;

import com.drarania.learningsanalyze.repository.database.Database;

import app.analytics.core.Config;
import app.analytics.Dispatcher;
import app.data.entity.DynamicPropertyEntity;
import app.data.entity.EventEntity;
import app.data.entity.EventPropertyEntity;
import app.data.entity.UserPropertyEntity;
import http.HttpRequest;
import http.HttpResponse;
import info.AppInfo;
import app.util2.AnalyzeLogger;
import app.util2.LineSeparators;
import sdk.SdkHolder;
import app.ad.config.ConfigFileStore;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点事件上报
 */
@WorkerThread
public class EventSender {

    public static final Object lock = new Object();
    /**
     * Null until the first upload that reaches the request stage builds it. It is then reused for
     * every later call on the shared instance.
     */
    public Map<String, String> headers;
    public boolean enabled = true;

    private EventSender() {
    }

    /**
     * Lazy holder for the single instance, created when Holder is first touched; the constructor
     * is private.
     */
    public static class Holder {
        @SuppressLint("StaticFieldLeak")
        public static final EventSender instance = new EventSender();
    }

    /**
     * Picks the newest entry in the SDK's dynamic property list whose commitId is not above the
     * given one. For example, with entries at commitIds 3, 7, 10 and a request for 8, the backward
     * scan skips 10 and returns 7's JSON. With no match it returns the app's default properties.
     * With a match whose key is not valid JSON it returns an empty object.
     */
    public final JSONObject buildProperties(long commitId) {
        List<DynamicPropertyEntity> list = SdkHolder.Holder.instance.dynamicProperties;
        DynamicPropertyEntity dynamicPropertyEntity = null;
        DynamicPropertyEntity tmp;
        if (list != null && !list.isEmpty()) {
            int size = list.size();
            // Pre-decrement visits indices size-1 down to 0, so the last qualifying element in
            // list order wins.
            while (--size >= 0) {
                tmp = list.get(size);
                if (tmp.commitId <= commitId) {
                    dynamicPropertyEntity = tmp;
                    break;
                }
            }
        }
        if (dynamicPropertyEntity == null) {
            AnalyzeLogger.log(3, "EventSender",
                    "Can not get dynamic properties.");
            // try default
            return SdkHolder.Holder.instance.appInfo.defaultProperties();
        }

        JSONObject o;
        try {
            o = new JSONObject(dynamicPropertyEntity.key);
        } catch (JSONException e) {
            o = new JSONObject();
        }
        return o;
    }

    /**
     * 执行上报
     *
     * @param commitId 提交Id
     */
    public final void uploadCommit(long commitId) {
        if (AnalyzeLogger.isLoggable()) {
            AnalyzeLogger.log(5, "EventSender", "uploadByCommitId commitId = " + commitId);
        }

        //query events
        List<EventEntity> eventEntities = null;
        // A failing query is only printed and leaves the list null, which the next check treats
        // like no events.
        try {
            eventEntities = Database.getInstance().eventDao().queryByCommitId(commitId);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (eventEntities == null || eventEntities.isEmpty()) {
            if (AnalyzeLogger.isLoggable()) {
                AnalyzeLogger.log(5, "EventSender",
                        "events is empty.");
            }
            return;
        }
        // build request body
        JSONArray eventJsonArray = new JSONArray();
        JSONObject head;
        JSONObject tmp;
        String eventName;
        String network;
        JSONObject eventParam;
        // Null entities and entities whose stored data is not valid JSON are skipped. The rest are
        // reshaped so that event_name and network_status become top-level fields, and all other
        // keys go under param.
        for (EventEntity entity : eventEntities) {
            if (null != entity) {
                head = null;
                JSONObject data = null;
                try {
                    data = new JSONObject(entity.data);
                } catch (JSONException e) {
                    AnalyzeLogger.log(2, "AnalyzeLog_sample-Exception", e.toString());
                }
                if (data != null) {
                    // Both fields default to "unset" when absent, and are removed from data so
                    // they don't appear twice inside param.
                    eventName = data.optString("event_name", "unset");
                    data.remove("event_name");
                    network = data.optString("network_status", "unset");
                    data.remove("network_status");

                    tmp = new JSONObject();

                    //params : {}
                    eventParam = data;

                    try {
                        tmp.put("event_id", entity.eventId);
                        // String concatenation appends three zeros to the stored value, so 1234 is
                        // sent as "1234000".
                        tmp.put("event_local_timestamp", entity.timestamp + "000");
                        tmp.put("event_name", eventName);
                        tmp.put("network_status", network);

                        tmp.put("param", eventParam);
                        head = tmp;
                    } catch (JSONException ignored) {
                    }
                }
                if (head != null) {
                    eventJsonArray.put(head);
                }
            }
        }

        // Reached when every loaded entity was skipped; no request is made.
        if (eventJsonArray.length() == 0) {
            AnalyzeLogger.log(5, "EventSender",
                    "events is empty when upload.");
            return;
        }
        JSONObject body = new JSONObject();
        JSONObject property;
        // property user_property event_property
        try {
            // A JSONException anywhere in this block only logs. The body keeps whatever keys were
            // put before the failure, and that partial body is still uploaded.
            property = buildProperties(commitId);
            body.put("property", property);
            body.put("events", eventJsonArray);

            List<UserPropertyEntity> list = SdkHolder.Holder.instance.userProperties;
            UserPropertyEntity userPropertyEntity = null;
            UserPropertyEntity upe;
            if (list != null && !list.isEmpty()) {
                int size = list.size();
                // Same newest-qualifying backward scan as buildProperties, applied to user
                // properties. No match yields an empty user_property object.
                while (--size >= 0) {
                    upe = list.get(size);
                    if (upe.commitId <= commitId) {
                        userPropertyEntity = upe;
                        break;
                    }
                }
            }

            if (userPropertyEntity == null) {
                tmp = new JSONObject();
            } else {
                tmp = userPropertyEntity.parseJson();
            }
            body.put("user_property", tmp);

            List<EventPropertyEntity> eventPropertyEntities = SdkHolder.Holder.instance.commonProperties;
            EventPropertyEntity entity = null;
            EventPropertyEntity epe;
            if (eventPropertyEntities != null && !eventPropertyEntities.isEmpty()) {
                int size = eventPropertyEntities.size();
                // Same backward scan over the common properties; no match yields an empty
                // event_property object.
                while (--size >= 0) {
                    epe = eventPropertyEntities.get(size);
                    if (epe.commitId <= commitId) {
                        entity = epe;
                        break;
                    }
                }
            }
            if (entity == null) {
                tmp = new JSONObject();
            } else {
                tmp = entity.parseJson();
            }
            body.put("event_property", tmp);
        } catch (JSONException e) {
            AnalyzeLogger.log(2, "AnalyzeLog_sample-Exception", e.toString());
        }

        // Pretty-printing runs only when logging is enabled. It re-parses the compact string and
        // indents by 4, and a parse failure keeps the compact form.
        if (AnalyzeLogger.isLoggable()) {
            String bodyStr = body.toString();
            String lineSeparator = LineSeparators.lineSeparator;
            try {
                // 输入的JSON可能不正确, 会抛出异常
                if (bodyStr.startsWith("{")) {
                    bodyStr = new JSONObject(bodyStr).toString(4);
                } else if (bodyStr.startsWith("[")) {
                    bodyStr = new JSONArray(bodyStr).toString(4);
                }
            } catch (JSONException ignored) {
            }
            AnalyzeLogger.log(5, "EventSender",
                    "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
            // Prepends a "body" label line, then logs each line separately with a prefix so the
            // JSON shows inside the framed block.
            String[] lines = ("body" + lineSeparator + bodyStr).split(lineSeparator);
            for (String line : lines) {
                AnalyzeLogger.log(5, "EventSender", "\u2551 " + line);
            }
            AnalyzeLogger.log(5, "EventSender",
                    "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        }


        // start request
        String content = body.toString();
        int eventCount = eventJsonArray.length();
        // gzip
        byte[] bytes;
        // If compression throws, the bytes already written into os are still used as the payload.
        if (content == null || content.length() == 0) {
            bytes = new byte[0];
        } else {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            GZIPOutputStream gos = null;
            try {
                gos = new GZIPOutputStream(os);
                gos.write(content.getBytes(StandardCharsets.UTF_8));
                // Closing the gzip stream writes its trailer, so this must happen before
                // os.toByteArray() reads the result.
                gos.close();
            } catch (IOException e) {
                AnalyzeLogger.log(2, "AnalyzeLog_sample-Exception", e.toString());
                if (gos != null) {
                    try {
                        gos.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
            bytes = os.toByteArray();
        }
        String body2 = "";
        try {
            // NO_WRAP keeps the encoding on one line. If encoding fails, body2 stays empty, and
            // the empty body is then not written to the connection.
            body2 = Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (AssertionError ignored) {
        }
        if (AnalyzeLogger.isLoggable()) {
            AnalyzeLogger.log(5, "EventSender",
                    "eventCount : " + eventCount + "   body size = " + body2.getBytes(StandardCharsets.UTF_8).length);
        }

        //Body大于1M
        if (body2.getBytes(StandardCharsets.UTF_8).length >= 1024000) {
            // An encoded body of 1,024,000 bytes or more is only logged. No request is made and no
            // follow-up task is posted.
            if (AnalyzeLogger.isLoggable()) {
                AnalyzeLogger.log(3, "EventSender", "body overSize = " + body2.getBytes(StandardCharsets.UTF_8).length);
            }

        } else {
            // The debug flag only switches the path suffix. The base comes from a system property
            // with a built-in fallback.
            Config config = Config.ConfigHolder.instance;
            String url;
            if (config.debugEnabled) {
                url = System.getProperty("server.events.example", "https://events.example") + "/v1/debug-event";
            } else {
                url = System.getProperty("server.events.example", "https://events.example") + "/v1/event";
            }

            // Headers capture productionId, appVersion and appName the first time they are built.
            // Later changes to config or appInfo do not reach this instance's requests.
            Map<String, String> headers = this.headers;
            if (headers == null) {
                AppInfo info = SdkHolder.Holder.instance.appInfo;
                headers = this.headers = new HashMap<>();
                headers.put("production-id", config.productionId);
                headers.put("app-version", info.appVersion);
                headers.put("user-agent", "android/" + Build.VERSION.RELEASE + " " + info.appName + "/" + info.appVersion);
            }
            // 签名字符串
            String sign = body2 + config.secret;
            // The signature covers the exact Base64 text sent as the body plus the secret.
            // Signature and key_id travel as query parameters, not headers.
            Map<String, String> params = new HashMap<>();
            params.put("signature", ConfigFileStore.sign(sign));
            params.put("key_id", config.keyId);
            if (TextUtils.isEmpty(url)) {
                throw new IllegalArgumentException("base url is empty");
            }


            // start request
            HttpRequest request = new HttpRequest();
            String newUrl;
            // Each parameter is followed by "&", and the substring below trims the final one. For
            // example, base "u" becomes "u?signature=S&key_id=K"; HashMap iteration decides the
            // parameter order.
            if (!url.contains("?")) {
                newUrl = url + "?";
            } else {
                newUrl = url + "&";
            }
            StringBuilder newUrlBuilder = new StringBuilder(newUrl);
            for (String key : params.keySet()) {
                newUrlBuilder.append(key).append("=").append(params.get(key)).append("&");
            }
            newUrl = newUrlBuilder.toString();
            request.url = newUrl.substring(0, newUrl.length() - 1);
            request.headers = headers;
            request.body = body2;


            Map<String, String> headers2 = request.headers;
            String url2 = request.url;
            String body3 = request.body;
            HttpResponse response;
            HttpURLConnection connection = null;
            BufferedWriter writer = null;
            try {
                // Any exception while opening, connecting, writing or reading is caught. The
                // method then continues with a freshly constructed HttpResponse instead of
                // propagating.
                connection = request.openConnection(url2);
                if (headers2 != null) {
                    request.setHeaders(connection, headers2);
                }

                if (AnalyzeLogger.isLoggable()) {
                    AnalyzeLogger.log(5, "RealRequest", "url:" + url2);
                    AnalyzeLogger.log(5, "RealRequest", "header = " + headers2);
                }
                connection.connect();

                // An empty body, such as after a Base64 failure, skips opening the output stream
                // entirely.
                if (!TextUtils.isEmpty(body3)) {
                    writer = new BufferedWriter(new OutputStreamWriter(
                            connection.getOutputStream(), StandardCharsets.UTF_8));
                    writer.write(body3);
                    writer.flush();
                }
                response = request.readResponse(connection);
            } catch (Exception e) {
                response = new HttpResponse();
                e.getMessage();
                e.printStackTrace();
            } finally {
                // Closing the writer also closes the connection's output stream it wraps. It runs
                // whether the request succeeded or threw.
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException ignored) {
                        ignored.printStackTrace();
                    }
                }
            }
            // Stamps the response with this commit id so the task posted below can tell which
            // commit it belongs to.
            response.commitId = commitId;
            if (AnalyzeLogger.isLoggable()) {
                AnalyzeLogger.log(5, "EventSender",
                        "upload result. commitId = " + response.commitId + " response code = " + response.statusCode);
            }
            // Only an exact 200 status leads to the follow-up task. Any other code, including one
            // from a caught exception, ends the method here.
            if (response.statusCode == 200) {
                CountDownLatch countDownLatch = new CountDownLatch(1);
                Dispatcher dispatcher = Dispatcher.Holder.instance;
                // The task gets the response, the number of events actually sent and the latch. It
                // runs on the dispatcher's handler, not on this thread.
                androidx.profileinstaller.a_2 task = new androidx.profileinstaller.a_2(response, eventCount, countDownLatch);
                dispatcher.handler.post(task);

                try {
                    // The wait ends after 5 seconds even if the latch is not released, and the
                    // result of await is ignored. An interrupt also ends the wait early and is
                    // only printed.
                    countDownLatch.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
