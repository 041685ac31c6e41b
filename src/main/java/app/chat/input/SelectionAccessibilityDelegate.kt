/*
 * Delegate that, after sending each accessibility event as usual, passes the field's current
 * selection to onSelectionChanged when the event is a selection change.
 */
package app.chat.input

import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.compose.ui.text.TextRange

/**
 * Reports the text field's selection whenever a selection-change accessibility event is sent.
 */
class SelectionAccessibilityDelegate(
    private val onSelectionChanged: (TextRange) -> Unit,
    private val textField: RichEditText,
) : View.AccessibilityDelegate() {
    override fun sendAccessibilityEvent(host: View, eventType: Int) {
        super.sendAccessibilityEvent(host, eventType)
        // The selection is read from the field, not from the event.
        if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
            val selection = TextRange(textField.selectionStart, textField.selectionEnd)
            onSelectionChanged(selection)
        }
    }
}
