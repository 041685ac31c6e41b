/*
 * Collects the provider's notifications flow and suspends for as long as that flow keeps emitting.
 */
package app.sync

import kotlinx.coroutines.flow.collect

internal class LoadMessagesCoroutine(
    private val owner: InAppNotificationProvider,
) {

    suspend operator fun invoke() {
        owner.notifications.collect()
    }
}
