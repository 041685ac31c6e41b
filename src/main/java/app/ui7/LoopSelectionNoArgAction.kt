package app.ui7

import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.ShareItemsDestination
import navigation.ShareTextDestination
import ws.loops.app.viewModel.loopSelection.LoopSelectionViewModel

/**
 * One object serves several no-argument callbacks. kind picks the branch: 0 clears the selection,
 * 1 sends, and any other value goes back.
 */
class LoopSelectionNoArgAction(
    private val model: LoopSelectionViewModel,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Clear selection
                model.selectionState.update { persistentListOf() }
            }
            1 -> {
                // Send to the selected channels
                val model = model
                // With multiple selection, the first share item's data goes as text to every
                // selected channel. If that item or its data is missing, requireNotNull throws
                // IllegalArgumentException.
                if (model.allowMultipleSelection) {
                    val text = requireNotNull(model.shareItems?.firstOrNull()?.data) {
                        "text to share was null"
                    }
                    model.navigator.navigate(
                        destination = ShareTextDestination.createRoute(
                            text = text,
                            selectedChannelIds = ArrayList(model.selectionState.value.map { it.id })
                        )
                    )
                    return
                }

                // If shareItems is null, nothing navigates, but the return still skips sending the
                // selected messages.
                if (model.allowCreate) {
                    model.shareItems?.let {
                        model.navigator.navigate(
                            destination = ShareItemsDestination.buildRoute(
                                selectedChannelIds = ArrayList(model.selectionState.value.map { it.id }),
                                shareToChannelItems = it
                            )
                        )
                    }
                    return
                }

                // Otherwise send selected messages
                with(model) {
                    // Sending runs in viewModelScope on the default dispatcher, so it is cancelled
                    // when the view model is cleared.
                    viewModelScope.launch(ioScope.default) {
                        sendSelectedMessages()
                    }
                }
            }
            else -> model.goBack()
        }
    }
}
