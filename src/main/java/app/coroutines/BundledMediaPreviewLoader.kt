/*
 * Loads the chat member list, clears the selection menu and takes the sender of the first entry.
 * When that sender exists, it starts an IO coroutine in the view model scope. That coroutine asks
 * the channel provider for a draft keyed by the sender's id paired with a second id, and navigates
 * to the returned channel at the first message. If the lookup fails, it loads the chat for that
 * message instead. A null sender, or any failure before the launch, logs a warning and shows the
 * failedToLoadContact message.
 */
package app.coroutines

import androidx.lifecycle.viewModelScope
import app.navigation.AtomScreenRoute
import com.bumptech.glide.d_2
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.BundledMediaPreviewViewModel

class BundledMediaPreviewLoader(private val viewModel: BundledMediaPreviewViewModel) {
    /**
     * Opens the channel between the sender of the first loaded message and the current user,
     * or loads the chat for that message when no such channel is found.
     */
    suspend fun load() {
        // A failure is logged and reported to the user. This includes first() throwing on an
        // empty list.
        runCatching {
            val members = viewModel.loadChatMemberIds().getOrThrow()
            members.size
            viewModel.clearSelectionMenu()

            val sender = members.first().sender
            if (sender != null) {

                // launchWithDefaults returns at once, so load() finishes before the lookup runs,
                // and errors thrown later by navigate or loadChatForMessage fall outside the outer
                // runCatching.
                viewModel.viewModelScope.launchWithDefaults(viewModel.dispatcherProvider.IO) {

                    val channelRoutes =
                        runCatching {
                            // Sorting before joining makes the key independent of order: ids "b"
                            // and "a" both give "a_b". A null second id becomes "", so the sorted
                            // key for "b" is "_b".
                            viewModel.channelProvider.getDraft(
                                listOf(
                                    sender.id,
                                    d_2.c
                                        ?: ""
                                )
                                    .sortedBy { it }
                                    .joinToString(separator = "_")
                            ).getOrThrow()
                        }
                    when {
                        channelRoutes.isSuccess -> {
                            viewModel.navigator.navigate(
                                AtomScreenRoute.createRoute(
                                    channelRoomId = channelRoutes.getOrThrow().id,
                                    messageId = members.first().id,
                                )
                            )
                        }
                    }

                    // This is the failure branch of the result checked above, so exactly one of
                    // navigation or loadChatForMessage runs.
                    when (channelRoutes.exceptionOrNull()) {
                        null -> {}
                        else -> viewModel.loadChatForMessage(sender, members.first())
                    }
                }
            } else {
                AppLogger.logger.warn("userId is null")
                viewModel.showMessageResource(R.string.failedToLoadContact)
            }

        }.onFailure {
            AppLogger.logger.warn("Failed to load chat members: ${it.message}")
            viewModel.showMessageResource(R.string.failedToLoadContact)
        }
    }
}
