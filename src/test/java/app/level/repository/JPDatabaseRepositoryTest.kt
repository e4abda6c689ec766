/*
 * Checks the repository's first-run seeding from bundled assets and that a second call leaves
 * things as they are. The test seeds once, then reads back a seeded picture, the cached banner
 * list without its DAILY entry, an origin file under OriginImageUtil.originDir and two MMKV flags.
 * It then deletes that origin file and seeds again to see that nothing writes it back.
 */
package app.level.repository

import app.gameload.OriginImageUtil
import com.google.gson.Gson
import com.minovex.game.mobile.data.entity.CacheEntity
import com.minovex.game.mobile.retrofit.bean.LibraryBannerList
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class JPDatabaseRepositoryTest {
    @Before
    fun freshDatabase() {
        // Clears the repository's held database so each test begins without one left over from an
        // earlier test in this JVM.
        JPDatabaseRepository.database = null
    }

    @Test
    fun firstRunSeedsFromTheAssetsOnceAndNotTwice() = runBlocking {
        JPDatabaseRepository.initInitialInnerLevels()

        val cache = JPDatabaseRepository.getCacheDao()
        val paint = cache.getPaintsItem("inner_2")!!
        assertEquals("file:///android_asset/inner/inner_2.webp", paint.thumbnail)
        assertEquals("library", paint.collection_id)
        assertEquals(1001, paint.index)
        val banners = Gson().fromJson(cache.getCacheByType(CacheEntity.TYPE_BANNER)!!.content, LibraryBannerList::class.java)
        // the DAILY banner is left out; the others show their bundled picture
        assertEquals(listOf("banner_1"), banners.data!!.map { it.id })
        assertEquals("file:///android_asset/inner/banner_1.webp", banners.data!![0].resource)
        val origin = File(OriginImageUtil.originDir, "inner_1.dat")
        assertTrue(origin.exists())
        assertTrue(MMKV.defaultMMKV().decodeBool("inner_inner_3", false))
        // The default of true makes this pass only when seeding stored false under INIT_DB.
        assertFalse(MMKV.defaultMMKV().decodeBool("INIT_DB", true))

        origin.delete()
        // A second call must not write the origin file again, so its absence shows the seeding ran
        // only once.
        JPDatabaseRepository.initInitialInnerLevels()
        assertFalse(origin.exists())
    }
}
