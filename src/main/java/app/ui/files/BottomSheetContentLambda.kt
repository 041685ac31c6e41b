package app.ui.files

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import chat.ChatRowMenu
import chat.ContextMenuItem

/** Content of the bottom sheet: a menu of [items] that reports the chosen one to [onResult]. */
fun bottomSheetContent(
    items: List<ContextMenuItem>,
    onResult: (String?) -> Unit,
): @Composable ColumnScope.() -> Unit =
    {
        ChatRowMenu(
            menuItems = items,
            onClick = onResult,
        )
    }

/** Registers the field in the autofill tree for [autofillTypes]; [onFill] receives the filled value. */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.autofill(
    autofillTypes: List<AutofillType>,
    onFill: (String) -> Unit,
): Modifier =
    composed {
        val autofill = LocalAutofill.current
        // Remembered without keys, so the node keeps the autofillTypes and onFill of the first
        // composition; later values passed here are ignored.
        val autofillNode = remember { AutofillNode(autofillTypes = autofillTypes, onFill = onFill) }
        // Holds the last focus state so the positioning callback can tell whether the field is
        // focused.
        val focusState = remember { mutableStateOf<FocusState?>(null) }
        // Runs on every recomposition, but the map is keyed by the node id, so the same entry is
        // overwritten rather than added again.
        LocalAutofillTree.current.children[autofillNode.id] = autofillNode
        this
            .onGloballyPositioned { coordinates ->
                val firstBounds = autofillNode.boundingBox == null
                autofillNode.boundingBox = coordinates.boundsInWindow()
                // A field that is already focused asks for autofill once its bounds are known.
                if (firstBounds && focusState.value?.isFocused == true) {
                    autofill?.requestAutofillForNode(autofillNode)
                }
            }.onFocusChanged { state ->
                focusState.value = state
                // Autofill can only be requested after the field has been positioned.
                if (autofillNode.boundingBox != null) {
                    // LocalAutofill can be null, and then focus changes do nothing.
                    autofill?.run {
                        if (state.isFocused) {
                            requestAutofillForNode(autofillNode)
                        } else {
                            // Losing focus cancels any pending request for this node.
                            cancelAutofillForNode(autofillNode)
                        }
                    }
                }
            }
    }
