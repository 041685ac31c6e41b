/*
 * Shows a review dialog that was left pending earlier, reading the stored review metadata a single
 * time and doing nothing if a review was already submitted.
 */
package app.sync

import app.analytics2.AnalyticsEvent
import logging2.AppLogger
import kotlinx.coroutines.flow.update

internal class PendingReviewDialogCoroutine(
    private val provider: InAppReviewsProvider,
    private val trigger: AnalyticsEvent,
) {

    suspend fun run() {
        val state = dataStore.getAppReviewsMetadataOnce();
        if (state.appReviewSubmitted) {
            // review already submitted
            return;
        }
        if (!state.isPending) {
            return;
        }
        AppLogger.debug("Triggering in-app pending review dialog, $trigger");
        // After showing, the review counts as completed and the pending flag is cleared, so later
        // triggers return early until the flag is set again.
        scope.showPendingReview(trigger);
        reviewCompleted.update { true };
        dataStore.setAppReviewsMetadata(state.copy(isPending = false));
    }

    private val dataStore = provider.dataStore;
    private val reviewCompleted = provider.reviewCompleted;
    private val scope = provider.scope;
}
