package app.media2

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.sync.withLock
import logging2.AppLogger

class DeleteInjectedMessageJob(
    private val repository: InjectedMessageStore,
    private val messageId: String
) {
    suspend fun run() {
        try {
            // The open check and the deletion both run under repository.connectionLock, so other holders of
            // that lock cannot interleave.
            repository.connectionLock.withLock {
                if (!repository.localStoreFactory.isOpen()) {
                    // A failure to open throws and is only logged below.
                    repository.localStoreFactory.awaitState(false).getOrThrow()
                }

                // Acts only when isBlocked (the store holds the id) returns true; otherwise nothing happens and
                // nothing is logged.
                if (repository.storeLazy.value.isBlocked(messageId)) {
                    repository.storeLazy.value.countUnread(messageId).getOrThrow()

                    AppLogger.info("Deleted injected message with id: $messageId")
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            AppLogger.error("Failed to delete injected message with id $messageId", t)
        }
    }
}
