package app.ui.autofill

import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree

/** A field's autofill entry: the kinds of value it takes and what is done with a filled one. */
@OptIn(ExperimentalComposeUiApi::class)
fun autofillNode(types: List<AutofillType>, onFill: (String) -> Unit): AutofillNode =
    AutofillNode(autofillTypes = types, onFill = onFill)

/** Registers [node] with the autofill service and asks for it while the field has the focus. */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun autofillModifier(node: AutofillNode): Modifier {
    val autofill = LocalAutofill.current
    LocalAutofillTree.current += node
    return Modifier
        .onGloballyPositioned { node.boundingBox = it.boundsInWindow() }
        .onFocusChanged { state ->
            if (state.isFocused) autofill?.requestAutofillForNode(node) else autofill?.cancelAutofillForNode(node)
        }
}
