/*
 * Wraps a LoopSelectionViewModel into a one-argument callback whose kind decides how the untyped
 * argument is cast and applied. Kind 0 stores a search query in saved state, and kind 1 drops a
 * channel from the selection map. Other kinds blank the text of a selected message. An argument of
 * the wrong type throws ClassCastException.
 */
package app.ui7

import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.update
import ws.loops.app.viewModel.loopSelection.LoopSelectionViewModel
import ws.loops.common.model.Message

class LoopSelectionOneArgAction(
    private val model: LoopSelectionViewModel,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Update the search query
                val query = p1 as String
                with(model) {
                    savedStateHandle["loopSelectionSearchQuery"] = query
                }
            }
            1 -> {
                // Remove a channel from the selection
                val channelId = p1 as String
                // The map is copied before the removal, so the state flow receives a new map; an
                // unknown id leaves the contents unchanged.
                model.selectionState.update {
                    it.toMutableMap()
                        .apply { remove(channelId) }
                }
            }
            else -> {
                // Remove the caption of a message
                val message = p1 as Message
                val model = model
                val messages = model.selectedLoopsFlow.value?.toMutableList()
                if (messages != null) {
                    // The message must still be in the list, otherwise the !! throws
                    // NullPointerException.
                    val withoutCaption = messages.firstOrNull { it.id == message.id }!!.copy(text = "")
                    messages.replaceAll {
                        if (it.id == message.id) withoutCaption else it
                    }
                }
                // Blanking a caption never shrinks the list, so this fires only for an already
                // empty list. A null list skips it and stores null for both ids and messages.
                if (messages?.size == 0) {
                    model.navigateBack()
                    return
                }
                model.savedStateHandle["messageIds"] =
                    messages?.map { it.id }
                model.selectedLoopsFlow.value = messages
            }
        }
    }
}
