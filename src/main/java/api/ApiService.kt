package api

import com.minovex.game.mobile.data.entity.LibraryItem
import com.minovex.game.mobile.data.entity.PackageEntity
import com.minovex.game.mobile.retrofit.bean.BannerBean
import com.minovex.game.mobile.retrofit.bean.BaseListResponse
import com.minovex.game.mobile.retrofit.bean.BaseResponse
import com.minovex.game.mobile.retrofit.bean.CategoryBean
import com.minovex.game.mobile.retrofit.bean.CategoryDetailBean
import com.minovex.game.mobile.retrofit.bean.LibraryPicList
import com.minovex.game.mobile.retrofit.bean.PicList
import com.minovex.game.mobile.retrofit.bean.ProductCollection
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The content API (network.ApiClient). Pages count from 1; months are "year-month".
 */
interface ApiService {
    @GET("library/pics")
    suspend fun getLibraryPics(@Query("page") page: Int, @Query("pageSize") pageSize: Int): BaseResponse<LibraryPicList>

    /** Pictures recommended after a library picture. */
    @GET("library/pics/{id}/recommend")
    suspend fun fetchLibraryItems(@Path("id") id: String): BaseListResponse<LibraryItem>

    /** The daily pictures of the months from start to end. */
    @GET("daily")
    suspend fun getDailyList(@Query("start") start: String, @Query("end") end: String): BaseResponse<PicList>

    @GET("banners")
    suspend fun getBanners(): BaseListResponse<BannerBean>

    @GET("categories")
    suspend fun categories(): BaseListResponse<CategoryBean>

    @GET("categories/{id}")
    suspend fun getCategoryDetail(
        @Path("id") id: String, @Query("page") page: Int, @Query("pageSize") pageSize: Int
    ): BaseResponse<CategoryDetailBean>

    /** The packs sold under these product ids, with their pictures. */
    @POST("collections/products")
    suspend fun getProductList(@Body products: ProductCollection): BaseListResponse<PackageEntity>

    /** A pack's pictures. */
    @GET("collections/{id}")
    suspend fun getCollection(@Path("id") id: String): Response<BaseResponse<PicList>>

    /** Packs recommended after a pack's picture. */
    @GET("pics/{id}/collections")
    suspend fun fetchCollectionPackages(@Path("id") id: String): BaseListResponse<PackageEntity>
}
