/*
 * Builds a pointer-input block that, on each press, maps the touch point to a character offset in
 * the latest text layout and passes the first string annotation at that offset to the action. A
 * press that arrives before any layout is stored in the state does nothing.
 */
package app.chat.ui2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult

fun actionCollector(
    transcriptData: MutableState<TextLayoutResult?>,
    text: AnnotatedString,
    action: (AnnotatedString.Range<String>) -> Unit
): suspend PointerInputScope.() -> Unit = {
    detectTapGestures(
        onPress = { position ->
            val layout = transcriptData.value
            if (layout != null) {
                val offset = layout.getOffsetForPosition(position)
                // Querying the range from offset to offset returns the annotations that cover that
                // single character, and only the first one is used.
                text.getStringAnnotations(offset, offset).firstOrNull()?.let(action)
            }
        }
    )
}
