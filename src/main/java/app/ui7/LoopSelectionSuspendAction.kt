/*
 * Suspends while detecting taps with an empty handler, so taps are consumed and do nothing.
 */
package app.ui7

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class LoopSelectionSuspendAction : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(onTap = {})
    }
}
