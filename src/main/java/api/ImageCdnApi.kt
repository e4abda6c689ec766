package api

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The image CDN (network.ImageCdnClient): a picture's file by its URL.
 */
interface ImageCdnApi {
    @Streaming
    @GET
    suspend fun downloadImage(@Url url: String): ResponseBody
}
