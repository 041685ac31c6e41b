/*
 * Renders one row of a lazy channel list, called once per index with the list's item scope. It
 * reads the item at that index, derives its selection, unread and mark-read flags, picks action
 * labels and handlers, and passes them all to ChannelRow. Each derived value is cached with
 * remember, and the keys include the index, so a reused slot recomputes when it shows a different
 * position. The constructor holds the lists and callbacks shared by every row.
 */
package app.channels.ui

import android.content.Context
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.callbacks3.ChannelMenuAction
import app.callbacks3.ChannelRow
import app.callbacks3.ContactInfoSheet
import app.channel.ExtendedChannel
import app.collections.ChannelItems
import app.collections.ChannelSettings
import app.collections.LooperNameMap
import app.functional.Modifier2
import app.model2.ChannelType
import app.model2.ParticipantState
import app.reflect.DeferredAction
import app.theme.SelectionAction
import runtime.snapshot.MutableState

/**
 * Renders one channel row of a lazy list.
 */
internal class ChannelItemContent(
    private val items: ChannelItems,
    private val readStates: LooperNameMap,
    private val selectedIds: ChannelItems,
    private val showActions: Boolean,
    private val currentFolder: ParticipantState?,
    private val selectedChannelId: String?,
    private val onItemClick: (ExtendedChannel, SelectionAction) -> Unit,
    private val onMute: (ExtendedChannel) -> Unit,
    private val modifier: Modifier2,
    private val itemActions: ChannelSettings,
    private val channelDetails: LooperNameMap,
    private val onSwipe: (ExtendedChannel) -> Unit,
    private val onOpenChannel: (String) -> Unit,
    private val onArchive: (ExtendedChannel, SelectionAction) -> Unit,
    private val onMarkRead: (ExtendedChannel, ChannelMenuAction) -> Unit,
    private val isCompact: Boolean,
    private val draftText: String?,
    private val onMore: (ExtendedChannel, SelectionAction?) -> Unit,
    private val onLongPress: (ExtendedChannel) -> Unit,
    private val appContext: Context,
    private val animatePlacement: MutableState<Boolean>,
) {
    /**
     * Runs once per visible position, and the index selects both the item and the cache keys
     * below.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must be a valid position in items, because nothing here checks the bounds.
        val chat = items.get(index)
        val channel = chat.channel
        // The keys of readStates are copied into a fresh list before the check, and the result is
        // recomputed only when the index or the readStates map changes.
        val isUnread = remember(index, readStates) { com.bumptech.glide.e_2.n0(channel, readStates.keys.toList()) }
        // Uses the same helper as isUnread, but checks the channel against selectedIds.
        val isSelected = remember(index, selectedIds) { com.bumptech.glide.e_2.n0(channel, selectedIds) }
        // Works as a toggle: a selected row offers Remove and an unselected row offers Add.
        val readAction =
            remember(index, isSelected) {
                if (isSelected) {
                    SelectionAction.Remove
                } else {
                    SelectionAction.Add
                }
            }
        // Toggles the same way as readAction, but on isUnread.
        val unreadAction =
            remember(index, isUnread) {
                if (isUnread) {
                    SelectionAction.Remove
                } else {
                    SelectionAction.Add
                }
            }
        // A chat counts as unread when it is flagged markedAsUnread or has a positive unreadCount.
        // For example, unreadCount 3 gives MarkAsRead, while unreadCount 0 with the flag cleared
        // gives MarkAsUnread.
        val markReadState =
            remember(index, chat) {
                if (!(chat.markedAsUnread || chat.unreadCount > 0)) {
                    ChannelMenuAction.MarkAsUnread
                } else {
                    ChannelMenuAction.MarkAsRead
                }
            }
        // A badge state exists only when no folder is open and actions are shown. Selection wins
        // over unread, so a row that is both selected and unread gets Archive.
        val selectionState =
            remember(index, showActions, currentFolder, isSelected, isUnread) {
                if (currentFolder == null && showActions) {
                    if (isSelected) {
                        ParticipantState.Archive
                    } else if (isUnread) {
                        ParticipantState.Folder
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        // Follows the same branches as selectionState, so the label and the state are null
        // together. An unread row shows its readStates entry for the channel id, which is null if
        // the map has no such key.
        val selectionLabel =
            remember(index, showActions, currentFolder, isSelected, isUnread, readStates) {
                if (currentFolder == null && showActions) {
                    if (isSelected) {
                        appContext.getString(2131886214)
                    } else if (isUnread) {
                        readStates[channel.getId()]
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        // Compares selectedChannelId with this channel's id by equality, and recomputes only when
        // the index or the selected id changes.
        val isSelectedChannel =
            remember(index, selectedChannelId) {
                selectedChannelId == channel.getId()
            }
        // Recomputes only when the flag's value changes. animateItemPlacement needs the
        // LazyItemScope receiver, so it runs inside with(scope) and uses a 300 ms linear tween.
        val animateModifier =
            remember(animatePlacement.value) {
                if (animatePlacement.value) {
                    with(scope) { Modifier2.animateItemPlacement(tween(300, easing = LinearEasing)) }
                } else {
                    Modifier2
                }
            }
        // A selected row gets a null handler, so ChannelRow receives no swipe-commit callback
        // while the row is selected.
        val selectHandler =
            if (!isSelected) {
                remember(onItemClick, chat, unreadAction) { DrawerActionInvoker(onItemClick, chat, unreadAction, 0) }
            } else {
                null
            }
        // Only LOOP channels get this handler, and every other type passes null.
        val contactHandler =
            if (channel.getType() == ChannelType.LOOP) {
                remember(onMute, chat) { NullableCallback(onMute, chat, 0) }
            } else {
                null
            }
        // Bundles readAction with the chat, so the callback receives the action that matches the
        // row's current selection.
        val archiveHandler =
            remember(onArchive, chat, readAction) {
                DrawerActionInvoker(onArchive, chat, readAction, 1)
            }
        // Caches the mark-read callback together with the current markReadState, and rebuilds it
        // whenever that state flips.
        val markReadHandler =
            remember(onMarkRead, chat, markReadState) {
                DeferredAction(3, onMarkRead, chat, markReadState)
            }
        val requestInviteHandler =
            remember(onLongPress, chat) {
                NullableCallback(onLongPress, chat, 1)
            }
        // Note the pairing here: readAction goes in as archiveAction and unreadAction as
        // selectionAction. The constructor's modifier becomes rowModifier, while the animation
        // modifier is passed as modifier.
        ChannelRow(
            item = chat,
            onSwipeStart = onSwipe,
            onSwipeDragDelta = onOpenChannel,
            channelDetails = channelDetails,
            imageParams = ContactInfoSheet.imageParams,
            onSelectionStart = archiveHandler,
            onSwipeSelectionCommitted = selectHandler,
            itemActions = itemActions,
            isSelectedChannel = isSelectedChannel,
            archiveAction = readAction,
            selectionAction = unreadAction,
            onSelectionAction = markReadHandler,
            markReadState = markReadState,
            onCancelSelection = contactHandler,
            selectionState = selectionState,
            selectionText = selectionLabel,
            isCompact = isCompact,
            draftText = draftText,
            onInfoClick = onMore,
            modifier = animateModifier,
            moreActions = requestInviteHandler,
            rowModifier = modifier,
        )
    }
}
