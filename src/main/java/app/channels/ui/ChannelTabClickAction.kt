/*
 * Handles a tap on the chats destination by running the first applicable step in a fixed order. It
 * exits selection mode, or closes an open panel, or clears the open channel, or switches to the
 * Chats tab. When already on Chats and refreshing is allowed, it launches a reselect coroutine
 * instead.
 */
package app.channels.ui

import app.coroutines.DrawerStateUpdate
import app.jobs.CoroutineScope
import app.ui.categories.Destination
import app.ui.lazy2.AppDefaults
import app.util.MessageUtils
import runtime.snapshot.MutableState
import ws.loops.common.model.Channel

/**
 * Click action for the chats destination.
 */
internal class ChannelTabClickAction(
    private val isSelecting: Boolean,
    private val onSelectionChange: (Boolean) -> Unit,
    private val channel: Channel?,
    private val onChannelSelect: (Any?) -> Unit,
    private val currentTab: String?,
    private val onTabChange: (String) -> Unit,
    private val scope: CoroutineScope,
    private val isOpen: MutableState<Boolean>,
    private val isExpanded: MutableState<Boolean>,
    private val canRefresh: MutableState<Boolean>,
    private val syncController: AppDefaults,
) : Function0<Unit> {
    /**
     * The order matters: while selecting, a tap only ends selection, even if a channel is open.
     */
    override operator fun invoke() {
        if (isSelecting) {
            onSelectionChange(false)
        } else if (MessageUtils.isStateTrue(isOpen)) {
            isOpen.value = false
            // This inverts isExpanded rather than setting it, so repeated taps alternate its
            // value.
            isExpanded.value = !isExpanded.value
        } else {
            if (channel != null) {
                onChannelSelect(null)
            } else if (currentTab != Destination.Chats.label) {
                onTabChange(Destination.Chats.label)
            } else if (currentTab == Destination.Chats.label && canRefresh.value) {
                DrawerStateUpdate.launchWithDefaults(
                    scope,
                    callback = ChatsReselectCoroutine(syncController, null),
                )
            }
        }
    }
}
