/*
 * Decides whether a trigger may ask for an in-app review. If it may, it reports the trigger and
 * either marks the review pending or completes it at once. The checks run in order against
 * metadata read once: no review submitted yet, at least five launch dates, the last dismissal more
 * than 30 days back, at least ten launches or an explicit request, and the shown flag set.
 */
package app.sync

import java.time.LocalDate
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsParam
import logging2.AppLogger
import app.auth.DateUtils
import kotlinx.coroutines.flow.update

internal class ReviewPromptCoroutine(
    private val provider: InAppReviewsProvider,
    private val trigger: AnalyticsEvent,
    private val showImmediately: Boolean,
) {
    suspend fun run() {
        val state = dataStore.getAppReviewsMetadataOnce();
        if (state.appReviewSubmitted) {
            // review already submitted
            return;
        }

        if (state.appLaunchDates.size < 5) {
            return;
        }
        val today = DateUtils.today()
        val lastDismissDate = LocalDate.ofEpochDay(state.lastDismissed);
        val diff = today.minusDays(30);
        // Example: with today as epoch day 100, diff is day 70. A dismissal on day 70 returns
        // here, and one on day 69 passes.
        if (!diff.isAfter(lastDismissDate)) {
            return;
        }
        if (state.appLaunchCount < 10 && !requested.value) {
            return
        }
        if (!shown.value) {
            return;
        }

        AppLogger.debug("Triggering in-app review dialog, $trigger, show immediately: ${showImmediately}");

        val eventParams = mapOf(AnalyticsParam.Custom to showImmediately);
        scope.reportMetric(trigger, eventParams);

        // A pending entry is left for PendingReviewDialogCoroutine, which shows it on a later
        // trigger.
        if (!showImmediately) {
            dataStore.setAppReviewsMetadata(state.copy(isPending = true));
        } else {
            reviewCompleted.update { true };
            dataStore.setAppReviewsMetadata(state.copy(isPending = false));
        }
    }

    private val dataStore = provider.dataStore;
    private val reviewCompleted = provider.reviewCompleted;
    private val shown = provider.shown;
    private val requested = provider.requested;
    private val scope = provider.scope;
}
