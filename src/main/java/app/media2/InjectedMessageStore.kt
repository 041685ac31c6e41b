/*
 * Serves the three injection-provider calls by launching work on a coroutine scope bound to the IO
 * dispatcher, so each call returns before that work runs. The store channel is opened lazily on
 * first use. Clearing takes connectionLock, while cancel and mark-read hand this store to a job
 * class that receives the store and its lock.
 */
package app.media2

import app.auth.DispatcherProvider
import app.channel.sync.Connection
import app.media4.MessageInjectionProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging2.AppLogger
import ws.loops.common.model.local.EncodedMessage

class InjectedMessageStore(internal val localStoreFactory: Connection, dispatcherProvider: DispatcherProvider) : MessageInjectionProvider {
    /**
     * Opened on the first read of value rather than at construction; lazy's default mode lets only
     * one thread run the initializer.
     */
    internal val storeLazy = lazy {
        localStoreFactory.openChannel(EncodedMessage::class, null)
    }
    private val scope = CoroutineScope(dispatcherProvider.io)
    internal val connectionLock: Mutex = Mutex()

    override fun clearInjectedMessage(messageId: String) {
        AppLogger.logger.debug("trying to clear injected message with id: $messageId",)
        scope.launch {
            // Holding the mutex makes overlapping clear calls run countUnread one at a time
            // instead of concurrently.
            connectionLock.withLock {
                storeLazy.value.countUnread(messageId)
            }
        }
    }

    override fun cancelInjectedNotification(messageId: String) {
        scope.launch { DeleteInjectedMessageJob(this@InjectedMessageStore, messageId).run() }
    }

    override fun markInjectedNotificationMessageRead(messageId: String, readId: String) {
        scope.launch { MarkInjectedMessageReadJob(this@InjectedMessageStore, messageId, readId).run() }
    }
}
