/*
 * A pointer-input block that detects drags and reports each one to offset as 1 minus the
 * horizontal delta divided by 1000.
 */
package app.fontpicker

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.Unit

class CollectLatestSuspend(val offset: (Float) -> Unit) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(p1: PointerInputScope) {
        p1.detectDragGestures(onDrag = ProgressCallback2(0, offset))
    }
}
