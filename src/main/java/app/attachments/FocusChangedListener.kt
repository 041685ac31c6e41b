/*
 * Records the window bounds of an autofill node and requests or cancels autofill for it. One class
 * serves as either a layout-position callback or a focus-change callback, fixed at construction by
 * the count. Both roles share the node and the MutableState holding the last focus state. The
 * focus role acts only once the layout role has set bounds, and autofill is requested either on
 * the first bounds while focus is already recorded or whenever focus is gained after that.
 */
package app.attachments

import androidx.compose.runtime.MutableState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

/** With [focusWriteParentCount] 0 handles layout positioning, otherwise focus changes. */
@OptIn(ExperimentalComposeUiApi::class)
class FocusChangedListener(
    private val focusTarget: AutofillNode,
    private val onFocusChange: Autofill?,
    private val focusState: MutableState<FocusState?>,
    private val focusWriteParentCount: Int
) : Function1<Any, kotlin.Unit> {
    override fun invoke(coordinates: Any): kotlin.Unit {
        if (focusWriteParentCount == 0) {
            // The argument must be LayoutCoordinates in this role, or the cast throws
            // ClassCastException.
            val coordinates = coordinates as LayoutCoordinates
            // Read before the assignment below, so this is true only on the first layout pass,
            // while boundingBox is still null.
            val firstBounds = focusTarget.boundingBox == null
            focusTarget.boundingBox = coordinates.boundsInWindow()
            // Later layout passes only refresh the bounds.
            if (onFocusChange == null || !firstBounds) return kotlin.Unit
            val currentFocusState = focusState.value
            // Requests autofill only on the first bounds, and only while the last recorded state is
            // focused.
            if (currentFocusState == null || !currentFocusState.isFocused) {
                return kotlin.Unit
            }
            onFocusChange.requestAutofillForNode(focusTarget)
            return kotlin.Unit
        } else {
            // The argument must be a FocusState in this role, or the cast throws.
            val focusState2 = coordinates as FocusState
            // Until a layout pass has set the bounds, focus changes are dropped and not recorded
            // in focusState.
            if (focusTarget.boundingBox != null && onFocusChange != null) {
                if (focusState2.isFocused) {
                    // Every focus change is stored. Losing focus also cancels autofill.
                    focusState.value = focusState2
                    onFocusChange.requestAutofillForNode(focusTarget)
                } else {
                    focusState.value = focusState2
                    onFocusChange.cancelAutofillForNode(focusTarget)
                }
            }
            return kotlin.Unit
        }
    }
}
