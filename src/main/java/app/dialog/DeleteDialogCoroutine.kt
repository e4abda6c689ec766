/*
 * Deletes a package row and, for each stage id linked to that package, its stage data, collection
 * pictures and collection cache, all in one Room transaction. The callback runs only after the
 * transaction ends.
 */
package app.dialog

import androidx.room.withTransaction
import app.level.repository.JPDatabaseRepository
import com.minovex.game.mobile.data.entity.PackageEntity

class DeleteDialogCoroutine(private val callback: DeleteCallback, private val entity: PackageEntity) {
    suspend fun run() {
        JPDatabaseRepository.database!!.withTransaction {
            JPDatabaseRepository.packageDao.deleteById(entity.id)
            //删除所有数据
            JPDatabaseRepository.stageDao.getIdsByPackage(entity.id).forEach {
                val stageDao = JPDatabaseRepository.stageDao
                stageDao.deleteStageData(it)
                stageDao.deleteCollectionPics(it)
                stageDao.deleteCollectionCache(it)
            }
        }
        // If any delete throws, the exception leaves run and onDelete is never called.
        callback.onDelete()
    }
}
