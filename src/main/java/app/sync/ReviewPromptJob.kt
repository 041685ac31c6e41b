/*
 * Waits five seconds, then records one more app launch and today's epoch day in the stored review
 * metadata, unless a review was already submitted. When a prompt was left pending, it also sets
 * reviewCompleted.
 */
package app.sync

import app.auth.DateUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import logging2.AppLogger

class ReviewPromptJob(private val provider: InAppReviewsProvider) {

    suspend fun run() {
        delay(5_000)
        val metadata = provider.dataStore.getCancelledNotificationsOnce()
        if (metadata.appReviewSubmitted) return
        // isPending is written back as false below, so one pending state sets reviewCompleted only
        // once.
        if (metadata.isPending) {
            provider.reviewCompleted.update {
                true
            }
        }
        val updatedMetadata = metadata.copy(
            appLaunchCount = metadata.appLaunchCount + 1,
            isPending = false,
            appLaunchDates = metadata.appLaunchDates + DateUtils.localDateToday().toEpochDay()
        )
        AppLogger.info("reviews metadata: $updatedMetadata")
        provider.dataStore.setAppReviewsMetadata(updatedMetadata)
    }

}
