/*
 * Collects the features flow into FeaturesLogger.instance; that collect never returns normally,
 * hence Nothing.
 */
package app.sync

class SuspendUntilCancelled(private val owner: FeatureAccess) {
    suspend fun await(): Nothing {
        owner.features.collect(FeaturesLogger.instance)
    }
}
