package app.channel.sync

import app.auth.DispatcherProvider
import kotlin.reflect.KClass
import ws.loops.common.model.MessageStatus
import ws.loops.common.model.local.LocalMessageStatus

/**
 * The read states of messages: the main realm's, with those a push wrote in the local realm (for
 * an announcement not yet synced) in their main form.
 */
class MessageStatusStore(
    remoteClass: KClass<MessageStatus>,
    localClass: KClass<LocalMessageStatus>,
    storeFactory: Connection,
    localStoreFactory: Connection,
    dispatcherProvider: DispatcherProvider,
) : CombinedItemStore<MessageStatus, LocalMessageStatus>(remoteClass, localClass, storeFactory, localStoreFactory, dispatcherProvider) {

    override fun StoreItem.isRemoteItem(): Boolean = when (item) {
        is MessageStatus -> true
        is LocalMessageStatus -> false
        else -> error("Unknown item type: $item")
    }

    override fun toRemoteItem(item: NamedItem): NamedItem? = (item as? LocalMessageStatus)?.run {
        MessageStatus(id, messageId, channelId, isRead, createdAt, updatedAt, subs.toList())
    }
}
