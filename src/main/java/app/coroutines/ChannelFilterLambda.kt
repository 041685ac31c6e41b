/*
 * Computes channel filters. unreadChannelFilter gathers the ids of every destination or folder
 * that has an unread channel. folderChannelFilter returns the channels shown for one filter id.
 * Both functions keep no state and return the result of d_2.X0 as a Set.
 */
package app.coroutines

import app.channel.ExtendedChannel
import app.collections.BorderStyle
import app.collections.ChannelItems
import app.collections.ItemList
import app.model2.ArchivedFolder
import app.model2.CategoryItem
import app.model2.Workspace
import app.ui.categories.Destination
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2

internal class ChannelFilterLambda {
    /**
     * Only channels with showUnread count. Channels in selectedChannelIds add just the selected
     * folder's id. Other channels add Unread, may add a folder and Starred, and add one id from
     * each of two pairs.
     */
    fun unreadChannelFilter(
        channels: ChannelItems<ExtendedChannel>,
        folders: ItemList<Workspace>,
        selectedFolder: ArchivedFolder,
        unreadChannels: BorderStyle,
        selectedChannelIds: ItemList<String>?,
    ): Set<String> {
        val ids = mutableSetOf<String>()
        for (channel in channels.filter { it.showUnread }) {
            // A null selectedChannelIds never equals true, so every unread channel then takes the
            // else branch.
            if (selectedChannelIds?.contains(channel.channelId) == true) {
                ids += selectedFolder.id
            } else {
                ids += Destination.Unread.id
                // A folder id is added only when unreadChannels has this channel id as a key; a
                // channel in two folders marks only the earlier one.
                if (unreadChannels.containsKey(channel.channelId)) {
                    // first folder that holds this channel
                    for (folder in folders) {
                        if (folder.channels.any { it.id == channel.channelId }) {
                            ids += folder.id
                            break
                        }
                    }
                }
                if (channel.markedAsStarred) {
                    ids += Destination.Starred.id
                }
                // The e_2.m0 result picks DMs or Topics and the e_2.Z result picks External or
                // Organization, so each channel here adds exactly one id from each pair.
                ids += if (e_2.m0(channel.channel)) {
                    Destination.DMs.id
                } else {
                    Destination.Topics.id
                }
                ids += if (e_2.Z(channel.channel)) {
                    Destination.External.id
                } else {
                    Destination.Organization.id
                }
            }
        }
        return d_2.X0(ids)
    }

    fun folderChannelFilter(
        channels: ChannelItems<ExtendedChannel>,
        recentAndStarred: ItemList<ExtendedChannel>,
        unreadChannels: ItemList<ExtendedChannel>,
        folders: ItemList<CategoryItem>,
        filterId: String
    ): Set<ExtendedChannel> {
        // The folder lookup runs first, so a folder whose id equals a Destination id shadows that
        // destination.
        val folder = folders.firstOrNull { it.id == filterId }
        // Chats returns recentAndStarred and Starred filters channels. Every other non-folder id
        // filters unreadChannels, and an unknown id keeps all of them. For example, DMs with no
        // matching folder yields the unread channels for which e_2.m0 is true.
        return d_2.X0(when {
            folder != null -> channels.filter { folder.channels.any { channel -> channel.id == it.channelId } }
            filterId != Destination.Chats.id -> when (filterId) {
                Destination.Starred.id -> channels.filter { it.markedAsStarred }
                else -> unreadChannels.filter {
                    when (filterId) {
                        Destination.Unread.id -> it.showUnread
                        Destination.DMs.id -> e_2.m0(it.channel)
                        Destination.Topics.id -> !e_2.m0(it.channel)
                        Destination.Organization.id -> !e_2.Z(it.channel)
                        Destination.External.id -> e_2.Z(it.channel)
                        else -> true
                    }
                }
            }
            else -> recentAndStarred
        })
    }
}
