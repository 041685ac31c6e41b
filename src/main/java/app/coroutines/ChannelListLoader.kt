/*
 * Holds the view model's channelsMutex while it fetches channels, hidden ids, a message page,
 * replies, two unread-count maps, the private profile and channel settings. From these it builds
 * ExtendedChannel entries for special channels that are not yet in the _channels flow, then merges
 * them into that flow. A failure of the profile or settings fetch is logged and replaced with
 * empty data. Any other failed fetch ends the whole load with a single logged error and leaves
 * _channels unchanged. The lock serializes this read-check-update with any other code that takes
 * the same mutex.
 */
package app.coroutines

import app.channel.ExtendedChannel
import com.bumptech.glide.d_2
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.sync.withLock
import logging2.AppLogger

class ChannelListLoader(private val viewModel: ChannelsViewModel) {
    /**
     * Loads all channels and adds them to the [ChannelsViewModel._channels] flow
     */
    suspend fun load() {
        viewModel.channelsMutex.withLock {
            runCatching {
                // Each getOrThrow here moves control to onFailure, so no partial channel list is
                // ever published.
                val allChannels = viewModel.channelProvider.deleteChannels(null).getOrThrow()
                val completedChannels = viewModel.channelProvider.observeAllChannels().getOrThrow()
                val messages = viewModel.messageProvider.getMessagesPage(null).getOrThrow()
                val replies = viewModel.messageProvider.getPageItems(null).getOrThrow()
                val unreadCountMap =
                    viewModel.channelProvider.setNotificationsEnabled(notificationTypesEnabled = false).getOrThrow()
                val unreadMentionCountMap =
                    viewModel.channelProvider.setNotificationsEnabled(notificationTypesEnabled = true).getOrThrow()
                val privateProfile = viewModel.cacheStore.fetchPrivateProfile()
                    .onFailure {
                        AppLogger.logger.warn("Failed to get self private profile")
                    }
                    .getOrNull()
                // With no profile, all three lists are empty, so every isUnread, isStarred and
                // isPinned flag is false.
                val unreadChannels = privateProfile?.unreadChannelIds ?: emptyList()
                val starredChannels = privateProfile?.starredChannelIds ?: emptyList()
                val pinnedChannels = privateProfile?.pinnedChannelIds ?: emptyList()
                val channelSettings =
                    viewModel.userRepository.loadMessages()
                        .onFailure {
                            AppLogger.logger.warn("Failed to get channel setting objects")
                        }
                        .getOrDefault(emptyList())
                // A null current value counts as empty, so every special channel is kept. sortedBy
                // on a Boolean puts false first: channels with no message in the fetched page come
                // before those with one, and the stable sort keeps the original order within each
                // group.
                val specialUnreadChannels =
                    allChannels.filter {
                        val specialChannel = isSpecialChannel(it)
                        specialChannel &&
                        (viewModel._channels.value?.none { sc -> sc.channelId == it.id } ?: true)
                    }.sortedBy {
                        messages.any { m ->
                            m.channelId == it.id
                        }
                    }

                val extendedChannels = specialUnreadChannels.map { channel ->

                    val message = messages.firstOrNull { it.channelId == channel.id }
                    val repliesTo = replies.firstOrNull { it.channelId == channel.id }

                    // Announcement channels read their count from the mention map and others from
                    // the plain map. An id missing from either map counts as 0.
                    val unreadCount = when (channel.isAnnouncementChannel) {
                        true -> {
                            unreadMentionCountMap[channel.id] ?: 0
                        }

                        false -> {
                            unreadCountMap[channel.id] ?: 0
                        }
                    }

                    ExtendedChannel(
                        channel = channel,
                        lastMessage = message,
                        replyTo = repliesTo,
                        unreadCount = unreadCount,
                        isUnread = unreadChannels.contains(channel.id),
                        isStarred = starredChannels.contains(channel.id),
                        isPinned = pinnedChannels.contains(channel.id),
                        notificationsDisabled = channelSettings.contains(channel.id),
                        isHidden = completedChannels.contains(channel.id)
                    )
                }

                viewModel._channels.updateAndGet {
                    // New entries are placed ahead of the current list, and a null current value
                    // is treated as empty, before the combined list is handed on.
                    d_2.X0((extendedChannels + (it ?: emptyList())).distinctSorted())
                }

            }.onFailure {
                // The error is only logged, not rethrown. withLock releases the mutex on both the
                // success and the failure path.
                AppLogger.logger.error("failed to get channels", it)
            }
        }
    }
}
