/*
 * Reads the stored app reviews metadata, sets lastDismissed to today's day count since the Unix
 * epoch and isPending to false, and writes the copy back.
 */
package app.sync

import app.auth.DateUtils

class ReviewMetadataUpdater(private val owner: InAppReviewsRepository) {
    suspend fun update() {
        val currentMetadata = owner.dataStore.getAppReviewsMetadataOnce()
        val newMetadata = currentMetadata.copy(
            lastDismissed = DateUtils.localDateToday().toEpochDay(),
            isPending = false
        )
        owner.dataStore.setAppReviewsMetadata(newMetadata)
    }
}
