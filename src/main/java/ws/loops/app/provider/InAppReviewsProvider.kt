package ws.loops.app.provider

/** The in-app review prompt's bookkeeping. */
class InAppReviewsProvider {
    /** Kept as JSON in the data store (UserPreferencesRepository.setAppReviewsMetadata). */
    data class Metadata(
        val appLaunchCount: Int,
        val appLaunchDates: Set<Long>,
        val appReviewSubmitted: Boolean,
        val lastDismissed: Long,
        val isPending: Boolean,
    )
}
