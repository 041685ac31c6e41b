/*
 * Runs one gesture inside an AwaitPointerEventScope by handing the scope and all three drag
 * callbacks to AppUtils.awaitAndInvoke.
 */
package app.attachments

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import app.ui.util.AppUtils

class DragGestureLoop(
    val onDragStart: (Offset) -> Unit,
    val onDrag: (Offset) -> Unit,
    val onDragEnd: (Offset) -> Unit
) : suspend (AwaitPointerEventScope) -> Unit {
    override suspend fun invoke(scope: AwaitPointerEventScope) {
        AppUtils.awaitAndInvoke(scope, onDragStart, onDrag, onDragEnd)
    }
}
