/*
 * Marks one message as read by adding readId under "readIds" through fetchWithDefaults, but only
 * when isBlocked reports the id, after waiting for the local store to open. Failures are logged
 * instead of thrown, while cancellation is rethrown so the calling coroutine still stops.
 */
package app.media2

import app.persistence.fetchWithDefaults
import kotlin.coroutines.cancellation.CancellationException
import logging2.AppLogger

class MarkInjectedMessageReadJob(
    private val repository: InjectedMessageStore,
    private val messageId: String,
    private val readId: String
) {
    suspend fun run() {
        try {
            // Unlike the delete job, this check and update run without holding repository.connectionLock.
            if (!repository.localStoreFactory.isOpen()) {
                // The wait result is unwrapped with getOrThrow, so a failed wait jumps to the
                // error log and skips the update entirely.
                repository.localStoreFactory.awaitState(false).getOrThrow()
            }

            if (repository.storeLazy.value.isBlocked(messageId)) {
                repository.storeLazy.value.fetchWithDefaults(
                    messageId,
                    additions = mapOf("readIds" to listOf(readId))
                ).getOrThrow()

                AppLogger.info(
                    "Marked injected message with id $messageId as read"
                )
            }
        } catch (e: CancellationException) {
            // This must stay ahead of the Throwable catch, which would otherwise swallow
            // cancellation.
            throw e
        } catch (t: Throwable) {
            AppLogger.error("Failed to mark injected message with id $messageId as read", t)
        }
    }
}
