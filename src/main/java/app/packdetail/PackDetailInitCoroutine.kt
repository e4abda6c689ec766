/*
 * Reports a collection-order event for the shared packageData when it is present, then stores the
 * view model's collectionCache through the package DAO.
 */
package app.packdetail

import analytics.EventUtil
import app.level.repository.JPDatabaseRepository

internal class PackDetailInitCoroutine(private val fragment: PackDetailFragment) {
    suspend fun execute() {

        PackDetailFragment.packageData?.let {
            EventUtil.reportCollectionOrder("", it, null)
        }
        // collectionCache is lateinit, so it must be assigned before this runs.
        JPDatabaseRepository.getPackageDao()
            .insert(fragment.viewModel.collectionCache.transferToPackageGet())
    }
}
