package app.sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Suspend coroutine body that forwards the owner's message events through a MessageForwarder.
 */
class EventSubscriptionCoroutine(private val owner: InAppNotificationProvider) : suspend (CoroutineScope) -> Unit {

    // Forwards the owner's message events until the collecting coroutine is cancelled.
    override suspend fun invoke(p1: CoroutineScope) {
        owner.messageProvider.events.collect { owner.scope.launch { owner.handleMessageEvent(it) } }
    }
}
