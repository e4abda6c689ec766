/*
 * Declares the Retrofit call that fetches the ad configuration for one production id, with
 * caller-supplied headers and query parameters, as an RxJava Observable of the raw response body.
 */
package adnetwork;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface AdConfigApi {
    /**
     * 获取广告配置
     */
    @GET("adconfig/v5/adconfig/production/{productionId}")
    Observable<String> fetchAdConfig(@Path("productionId") String productionId, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> queryParams);
}
