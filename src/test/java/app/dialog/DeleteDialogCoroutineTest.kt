/*
 * Checks that running DeleteDialogCoroutine on one pack removes the pack row and every picture,
 * stage and content row tied to it, and calls the callback once. A second pack's rows must stay
 * untouched.
 */
package app.dialog

import app.level.repository.JPDatabaseRepository
import com.minovex.game.mobile.data.entity.GameContentEntity
import com.minovex.game.mobile.data.entity.PackageEntityGet
import com.minovex.game.mobile.data.entity.PaintsItem
import com.minovex.game.mobile.data.entity.StageEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeleteDialogCoroutineTest {
    /**
     * Inserts the pack, then for each picture name adds a picture row at index i, a stage with
     * game id "g_" plus the name, and a content row holding "{}".
     */
    private fun ownedPack(id: String, vararg pics: String): PackageEntityGet {
        // The picture count comes from pics.size, so pack "a" is stored with 2.
        val pack = PackageEntityGet("", "t", pics.size, null, "", "", id, null, id, 0, 0, 0.0)
        JPDatabaseRepository.packageDao.insert(pack)
        pics.forEachIndexed { i, pic ->
            JPDatabaseRepository.cacheDao.insertPaint(PaintsItem(pic, null, "t", "r", id, i))
            JPDatabaseRepository.stageDao.insertStage(StageEntity(pic, "g_$pic", false))
            JPDatabaseRepository.stageDao.insertContent(GameContentEntity().apply { setId("g_$pic"); setPicId(pic); setContent("{}") })
        }
        return pack
    }

    @Test
    fun deletingAPackRemovesItAndItsPicturesAndNothingElse() = runBlocking {
        // Clears the repository's database reference before the first DAO call in this test.
        JPDatabaseRepository.database = null
        val doomed = ownedPack("a", "a1", "a2")
        ownedPack("b", "b1")
        // The callback increments this counter, and exactly one call is expected.
        var calledBack = 0
        DeleteDialogCoroutine(object : DeleteCallback {
            override fun onDelete() { calledBack++ }
        }, doomed).run()

        val packs = JPDatabaseRepository.packageDao
        val stages = JPDatabaseRepository.stageDao
        assertEquals(1, calledBack)
        // Each of the doomed pack's tables is checked: the pack row, the picture ids, a stage row
        // and a content row.
        assertNull(packs.getById("a"))
        assertEquals(emptyList<String>(), stages.getIdsByPackage("a"))
        assertNull(stages.getStageById("a1"))
        assertNull(stages.getContentByGameId("g_a2"))
        // The same four checks on pack b show that the deletion is limited to pack a.
        assertNotNull(packs.getById("b"))
        assertEquals(listOf("b1"), stages.getIdsByPackage("b"))
        assertNotNull(stages.getStageById("b1"))
        assertNotNull(stages.getContentByGameId("g_b1"))
    }
}
