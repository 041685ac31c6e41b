/*
 * Bundles a channel with its latest messages, unread count and flags, deriving convenience values
 * from them.
 */
package app.channel

import ws.loops.common.model.Channel
import ws.loops.common.model.Message

data class ExtendedChannel(
    val channel: Channel,
    val lastMessage: Message?,
    val lastMessageWithReaction: Message?,
    val unreadCount: Int,
    val markedAsUnread: Boolean,
    val markedAsStarred: Boolean,
    val isPinned: Boolean,
    val isMuted: Boolean,
    val isLocal: Boolean,
) {
    val channelId = channel.id
    /**
     * True when marked unread, even if unreadCount is zero.
     */
    val showUnread = unreadCount > 0 || markedAsUnread
    val isAnnouncementChannel = channel.isAnnouncementChannel()
}
