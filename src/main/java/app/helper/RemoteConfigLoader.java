/*
 * Fetches the SDK config for one production id over HTTP with OkHttp and returns the "data" object
 * of the JSON reply. The constructor fixes the client and the endpoint for each instance.
 * fetchConfig blocks on a synchronous call and turns each kind of failed reply into an
 * IOException, which ConfigTask reports with error code "0".
 */
package app.helper;

import android.text.TextUtils;

import app.ad.config.AdConfig2;
import app.util.Logger2;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

public class RemoteConfigLoader {

    public final OkHttpClient client;
    public final String configUrl;

    public RemoteConfigLoader(AdConfig2 config) {
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor(new ConfigLogger(this));
        client = new OkHttpClient.Builder()
                .addInterceptor(logger)
                .retryOnConnectionFailure(true)
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .build();

        // The debug flag picks the test host or the production host. Either one can be replaced
        // through its system property, with the literal used as the default.
        String baseUrl = config.debug
                ? System.getProperty("server.api-test.configservice.example", "https://api-test.configservice.example")
                : System.getProperty("server.api.configservice.example", "https://api.configservice.example");
        configUrl = baseUrl + "/grt/v1/sdk/configs";
    }

    /**
     * Example request: configUrl?productionId=P&version=V. The version parameter is left out when
     * the saved version is empty, as before the first successful fetch.
     */
    public JSONObject fetchConfig(String productId, String version) throws Throwable {
        HttpUrl url = HttpUrl.parse(configUrl);
        HttpUrl.Builder urlBuilder = url.newBuilder();
        urlBuilder.addQueryParameter("productionId", productId);

        if (! TextUtils.isEmpty(version)) {
            urlBuilder.addQueryParameter("version", version);
        }

        String urlWithParams = urlBuilder.build().toString();
        Request request = new Request.Builder().url(urlWithParams).build();
        okhttp3.Call call = client.newCall(request);
        Response response = FirebasePerfOkHttpClient.execute(call);
        if (!response.isSuccessful()) {
            // The body is closed here because it is not read on this path; on the success path,
            // body.string() reads the body and closes it.
            response.close();
            throw new IOException("response not successful");
        }

        ResponseBody body = response.body();
        if (null == body) {
            throw new IOException("response body is null");
        }

        String bodyToString = body.string();
        if (TextUtils.isEmpty(bodyToString)) {
            throw new IOException("response body to string is null");
        }

        if (Logger2.debug) {
            Logger2.print("GRT_ConfigLoader", "getRemoteConfig: " + bodyToString);
        }
        JSONObject json = new JSONObject(bodyToString);
        // A reply with HTTP success can still fail: status.code must be 0, and a missing "status",
        // "code" or "data" field throws JSONException instead.
        JSONObject status = json.getJSONObject("status");
        int statusCode = status.getInt("code");
        if (statusCode != 0) {
            throw new IOException("status not successful");
        }
        return json.getJSONObject("data");
    }
}
