/*
 * Adapts a MediaViewModel into a one-argument callback whose behaviour is chosen by kind when it
 * is invoked. With kind 0, the argument must be a MenuItem. Each recognised menu item launches a
 * matching coroutine on Dispatchers.IO in the view model's scope, and any unmatched item falls
 * back to MediaLoadCoroutine. With any other kind, the argument is cast to a String item id and
 * sent through dispatchItemId. There, kind 1 either opens details or toggles selection, and every
 * other kind only toggles selection.
 */
package app.media.internal

import androidx.lifecycle.viewModelScope
import app.coroutines.FetchMessageContinuation
import app.coroutines.MediaLoadCoroutine
import app.coroutines.MediaSender
import app.coroutines.MessageForwarder
import app.coroutines.ShareAttachmentContinuation
import app.navigation.MediaDetailsRoute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.chat.menu.ChatMessageMenuItems
import app.chat.menu.MenuItem
import ws.loops.app.viewModel.MediaViewModel

class MediaViewModelRef(private val receiver: MediaViewModel, private val kind: Int) :
    (Any?) -> Unit {
    fun dispatchItemId(itemId: String) {
        when (kind) {
            1 -> {
                val selected = receiver.selectedItemIds.value
                when {
                    // Without an active selection a click opens the media item.
                    selected.isEmpty() -> {
                        // If the id is not among the currently loaded items, the click does
                        // nothing.
                        val item = receiver.media.items.value.find { it.id == itemId } ?: return
                        // The item's messageId must be non-null here, or the !! throws. The other
                        // fields go to the route as they are, with false as the last argument.
                        receiver.navigator.navigate(
                            MediaDetailsRoute.create(
                                item.messageId!!,
                                item.name,
                                item.mediaExtension,
                                item.localUrl,
                                item.type,
                                item.hash,
                                item.width,
                                item.aspectRatio,
                                false
                            )
                        )
                    }

                    else -> receiver.toggleSelection(itemId)
                }
            }

            else -> receiver.toggleSelection(itemId)
        }
    }

    override operator fun invoke(item: Any?) {
        when (kind) {
            0 -> {
                // If kind 0 receives anything other than a MenuItem, this cast throws. Items are
                // then matched by equality against the ChatMessageMenuItems constants.
                val item = item as MenuItem
                val viewModelScope = receiver.viewModelScope
                when (item) {
                    ChatMessageMenuItems.forwardItem -> viewModelScope.launch(
                        Dispatchers.IO,
                        block = MessageForwarder(receiver)
                    )
                    ChatMessageMenuItems.replyItem -> viewModelScope.launch(
                        Dispatchers.IO,
                        block = FetchMessageContinuation(receiver)
                    )
                    ChatMessageMenuItems.preview -> viewModelScope.launch(
                        Dispatchers.IO,
                        block = ShareAttachmentContinuation(receiver)
                    )
                    ChatMessageMenuItems.block -> {
                        // The message is formatted with the selection count, which is read before
                        // clearSelection below empties the selection.
                        receiver.showMessage(
                            receiver.context.getString(2131886470, receiver.selectedItemIds.value.size)
                        )
                        val selectedSet = receiver.selectedItemIds.value
                        // filter builds a separate list of the selected items, so MediaSender
                        // keeps its items after clearSelection runs right after the launch.
                        val otherMedia =
                            receiver.media.items.value.filter { selectedSet.contains(it.id) }
                        viewModelScope.launch(
                            Dispatchers.IO,
                            block = MediaSender(otherMedia, receiver)
                        )
                        receiver.clearSelection()
                    }
                    else -> viewModelScope.launch(
                        Dispatchers.IO,
                        block = MediaLoadCoroutine(receiver)
                    )
                }
            }

            // Both kind 1 and every other nonzero kind cast the argument to String. The two differ
            // only inside dispatchItemId.
            1 -> dispatchItemId(item as String)
            else -> dispatchItemId(item as String)
        }
    }
}
