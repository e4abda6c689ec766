/*
 * Holds one lazily built Room database and hands out its DAOs; on first run it also seeds that
 * database from bundled JSON assets and copies bundled origin images to disk. Every DAO getter
 * calls initDatabaseIfNeeded first, which builds the database under the object's lock using the
 * application context, so callers need no separate setup call. initInitialInnerLevels is gated by
 * the MMKV flag "INIT_DB". It inserts library rows, paint caches and a banner cache in one
 * transaction, then copies the origin files, and clears the flag only after all of that finishes.
 */
package app.level.repository

import android.content.Context
import androidx.room.Room
import androidx.room.withTransaction
import app.data.dao.CacheDao
import app.data.dao.PackageDao
import app.data.dao.StageDao
import app.gameload.OriginImageUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.minovex.game.mobile.JPApplication
import com.minovex.game.mobile.data.JPAppDatabase
import com.minovex.game.mobile.data.entity.CacheEntity
import com.minovex.game.mobile.data.entity.LibraryEntity
import com.minovex.game.mobile.data.entity.banner_Part
import com.minovex.game.mobile.data.entity.library_Key
import com.minovex.game.mobile.data.entity.paint_Type
import com.minovex.game.mobile.retrofit.bean.BannerBean
import com.minovex.game.mobile.retrofit.bean.BaseResponse
import com.minovex.game.mobile.retrofit.bean.LibraryBannerList
import com.minovex.game.mobile.retrofit.bean.LibraryPicList
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object JPDatabaseRepository {
    private var initialized = false
    @JvmField
    var database:JPAppDatabase? = null
    @Synchronized
    fun initDatabaseIfNeeded() {
        // Both the flag and the reference are checked, so a null database is rebuilt even if
        // initialized is already true.
        if (!initialized || database == null) {
            val context = JPApplication.getContext()
            buildDatabase(context)
        }
    }
    fun getCacheDao() : CacheDao {
        initDatabaseIfNeeded()
        return database!!.cacheDao()
    }
    fun getPackageDao() : PackageDao {
        initDatabaseIfNeeded()
        return database!!.packageDao()
    }
    fun getStageDao() : StageDao {
        initDatabaseIfNeeded()
        return database!!.stageDao()
    }
    // The property forms that Kotlin callers use.
    val cacheDao: CacheDao @JvmName("cacheDao") get() = getCacheDao()
    val packageDao: PackageDao @JvmName("packageDao") get() = getPackageDao()
    val stageDao: StageDao @JvmName("stageDao") get() = getStageDao()
    @Synchronized
    fun buildDatabase(context: Context) {
        // The same check is repeated here because buildDatabase is public and can be called
        // directly; a second call returns without opening another database.
        if (initialized && database != null) {
            return
        }
        // allowMainThreadQueries lets DAO calls from the getters run on the UI thread; the file
        // name fixes which on-disk database every build opens.
        database = Room.databaseBuilder(
            context,
            JPAppDatabase::class.java,
            "jigsaw_hd.db"
        ).allowMainThreadQueries().build()
        initialized = true
    }

    // Seeds the database and origin images from the bundled assets, only on first run
    suspend fun initInitialInnerLevels(){
        // The default is true, so a fresh install with no stored key seeds. The flag is set to
        // false only at the end, so an exception anywhere before that lets the next call seed
        // again.
        if(!MMKV.defaultMMKV().decodeBool("INIT_DB",true)){
            return
        }
        initDatabaseIfNeeded()
        val gson = Gson()
        val json =
            readAssetFile(JPApplication.getContext(), "inner_banner.json")
        val type =
            object : TypeToken<BaseResponse<LibraryPicList>>() {}.type
        val response: BaseResponse<LibraryPicList>? =
            gson.fromJson(
                readAssetFile(JPApplication.getContext(), "inner_library.json"),
                type
            )
        val bannerBean = gson.fromJson(json, LibraryBannerList::class.java)
        database?.withTransaction {
            // The banner row is inserted inside the same transaction as the paint rows, so a
            // failure rolls back all of them together.
            val bannerEntity = LibraryEntity(0, banner_Part, 1, banner_Part)
            database!!.gameDao().insertLibrary(bannerEntity)
            response!!.data!!.paints?.let {
                it.forEachIndexed { index, bean->
                    val paint = bean.transferToPaintItem();
                    // Paint indexes are offset by 1000, so the first bundled paint gets 1000 and
                    // the third gets 1002; the same value goes into both the library row and the
                    // cached paint.
                    val curIndex = index + 1000
                    val entity = LibraryEntity(curIndex, paint_Type, 1, bean.id)
                    paint.index = curIndex
                    paint.collection_id = library_Key
                    paint.thumbnail = "file:///android_asset/inner/${bean.id}.webp"
                    database!!.gameDao().insertLibrary(entity)
                    getCacheDao().insertPaint(paint)
                    // This MMKV write is outside Room, so it stays set even if the transaction
                    // later rolls back.
                    MMKV.defaultMMKV().encode("inner_${paint.id}",true)
                }
            }
            bannerBean.data?.let {
                val filterData = arrayListOf<BannerBean>()
                it.forEach { bean->
                    if(bean.type != "DAILY"){
                        filterData.add(bean)
                    }
                }
                bannerBean.data = filterData
                bannerBean.data!!.forEach {
                    it.resource = "file:///android_asset/inner/${it.id}.webp"
                }
                // The whole filtered banner response is stored as a single JSON string under the
                // banner cache type.
                val cacheEntity =
                    CacheEntity(CacheEntity.TYPE_BANNER, gson.toJson(bannerBean))
                getCacheDao().insertCache(cacheEntity)
            }
        }
        val files = JPApplication.getContext().getAssets()
            .list("inner_origin")
        val path: String = OriginImageUtil.originDir
        for (filename in files!!) {
            val context: Context = JPApplication.getContext()
            val inFile = "inner_origin" + "/" + filename
            // Copy the bundled origin image into the origin directory
            val dir = File(path)
            if (!dir.exists() && !dir.mkdirs()) {
                throw IOException("Could not make dir")
            }
            val outFile = File(path, filename)
            try {
                // use closes both streams even when the copy fails; FileOutputStream overwrites
                // any file already at that name.
                context.assets.open(inFile).use { inputStream ->
                    FileOutputStream(outFile).use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
            } catch (e: IOException) {
                throw IOException("Could not copy assets file", e)
            }
        }
        MMKV.defaultMMKV().encode("INIT_DB",false)
    }

    fun readAssetFile(context: Context, fileName: String): String? {
        try {
            val inputStream = context.assets.open(fileName)
            // The buffer is sized from available() and filled by a single read; on IOException the
            // trace is printed and null is returned.
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            return String(buffer, Charsets.UTF_8)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }
}
