/*
 * Captures the full generic type BaseListResponse of BannerBean, so Gson can deserialize a banner
 * list response despite type erasure.
 */
package library;

import com.google.gson.reflect.TypeToken;
import com.minovex.game.mobile.retrofit.bean.BannerBean;
import com.minovex.game.mobile.retrofit.bean.BaseListResponse;

public final class BannerListResponseType extends TypeToken<BaseListResponse<BannerBean>> {
}
