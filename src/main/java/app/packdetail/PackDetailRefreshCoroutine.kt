/*
 * Stores the view model's collectionCache through the package DAO, with no event reporting.
 */
package app.packdetail

import app.level.repository.JPDatabaseRepository

internal class PackDetailRefreshCoroutine(private val fragment: PackDetailFragment) {
    suspend fun execute() {
        JPDatabaseRepository.getPackageDao()
            .insert(fragment.viewModel.collectionCache.transferToPackageGet())
    }
}
