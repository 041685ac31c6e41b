/*
 * Turns each item from a store's change flow into a MessageProvider event on the repository's
 * events, keeping the item's isEnabled flag. PendingItem becomes ADDED, ItemEntry DELETED and
 * ItemRecord UPDATED. After an ADDED or UPDATED event, markDelivered may call leaveChannel with
 * the message id.
 */
package app.messaging2

import app.channel.sync.ItemEntry
import app.channel.sync.ItemRecord
import app.channel.sync.PendingItem
import app.channel.sync.SelectableItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import logging2.AppLogger
import ws.loops.common.messaging.api.MessageProvider
import ws.loops.common.model.Message

class MessageEventHandler(
    private val repository: MessageRepository,
    scope: CoroutineScope,
) : FlowCollector<SelectableItem> {
    override suspend fun emit(value: SelectableItem) {
        handleEvent(value)
    }

    /**
     * Items of any other SelectableItem subtype emit nothing, and item.item must be a Message or
     * the cast throws.
     */
    suspend fun handleEvent(item: SelectableItem) {
        when (item) {
            is PendingItem -> {
                val event = MessageProvider.Event(
                    item.item as Message,
                    MessageProvider.Event.Type.ADDED,
                    item.isEnabled,
                )
                repository.events.emit(event)
                // Each path passes its own failure text, so the log shows whether a create or an
                // update led to the failed call.
                markDelivered(item, "failed to mark as delivered from create")
            }

            is ItemEntry -> {
                val event = MessageProvider.Event(
                    item.item as Message,
                    MessageProvider.Event.Type.DELETED,
                    item.isEnabled,
                )
                // Deleted items are only reported and never reach markDelivered.
                repository.events.emit(event)
            }

            is ItemRecord -> {
                val event = MessageProvider.Event(
                    item.item as Message,
                    MessageProvider.Event.Type.UPDATED,
                    item.isEnabled,
                )
                repository.events.emit(event)
                markDelivered(item, "failed to mark as delivered from update")
            }
        }
    }

    private suspend fun markDelivered(
        item: SelectableItem,
        failure: String,
    ) {
        // The call runs only when MessageRepository.shouldSendAnnouncement accepts this item.
        if (MessageRepository.shouldSendAnnouncement(repository, item)) {
            try {
                // getOrThrow surfaces a failed result as an exception, and the catch logs it, so
                // the collection carries on with the next item.
                repository.leaveChannel((item.item as Message).id).getOrThrow()
            } catch (e: Throwable) {
                AppLogger.error(failure, e)
            }
        }
    }
}
