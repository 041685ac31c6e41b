/*
 * Sends one boolean on the given producer channel for each non-empty feature list: whether the
 * InviteWorkmates feature is present and enabled.
 */
package jaldenix

import app.model2.AgendaSource
import app.model2.Feature
import kotlinx.coroutines.channels.ProducerScope
import logging2.AppLogger

class InviteWorkmatesFeatureCheck(
    private val featureSource: ProducerScope<Boolean>,
) {
    suspend operator fun invoke(features: List<Feature>) {
            AppLogger.instance.debug("Features: $features")

            // An empty list sends nothing. A list without that feature sends false.
            if (features.isNotEmpty()) {
                featureSource.send(
                    features.firstOrNull { it.name == AgendaSource.InviteWorkmates }?.enabled ?: false,
                )
            }
    }
}
