/*
 * Wraps a LoopSelectionViewModel and an integer kind into a no-argument callback. Kind 0 empties
 * the selection map, and any other kind navigates back. Kind 1 forwards the selection down the
 * first matching path: a shared text preview, a confirmation screen for shared items, or sending
 * the selected messages in the background.
 */
package app.ui7

import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.navigation.ShareContactsConfirmationScreen
import app.navigation.SharedTextPreviewDestination
import serialization.NavArgs
import ws.loops.app.viewModel.loopSelection.LoopSelectionViewModel

class LoopSelectionNoArgAction(
    private val model: LoopSelectionViewModel,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Clear selection
                model.selectionState.update { persistentMapOf() }
            }
            1 -> {
                // Send to the selected channels
                val model = model
                // Multiple selection is checked first, so when both flags are set the text preview
                // wins. The first shared item supplies the text, or its data when the text is
                // null. A null list, an empty list or a null value makes requireNotNull throw
                // IllegalArgumentException.
                if (model.allowMultipleSelection) {
                    val text = requireNotNull(model.sharedItems?.firstOrNull()?.let { it.text ?: it.data }) {
                        "text to share was null"
                    }
                    model.navigator.navigate(
                        SharedTextPreviewDestination.createRoute(
                            textToShare = text,
                            channelIds = ArrayList(model.selectedChannels.value.map { it.id })
                        )
                    )
                    return
                }

                if (model.allowCreate) {
                    // With no shared items nothing is navigated, but the return below still skips
                    // the message send.
                    model.sharedItems?.let {
                        model.navigator.navigate(
                            ShareContactsConfirmationScreen.buildRoute(
                                channelIds = ArrayList(model.selectedChannels.value.map { it.id }),
                                itemsToShare = it.mapTo(ArrayList(), NavArgs::encode)
                            )
                        )
                    }
                    return
                }

                // Otherwise send selected messages
                with(model) {
                    // Sending runs in viewModelScope on the model's default dispatcher, so it is
                    // cancelled along with the view model.
                    viewModelScope.launch(dispatchers.default) {
                        sendSelectedMessages()
                    }
                }
            }
            else -> model.navigateBack()
        }
    }
}
