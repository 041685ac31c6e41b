/*
 * Collects the flow that d9.b_2.K returns for the message store's items, handing each item to a
 * MessageEventHandler with the caller's scope.
 */
package app.messaging2

import kotlinx.coroutines.CoroutineScope

class ChannelEventsCollector(
    private val repository: MessageRepository,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val store = repository.messageStore
        d9.b_2.K(store.getAllItemsFromStores()).collect(MessageEventHandler(repository, scope))
    }
}
