/*
 * Installs tap detection on a pointer input scope and gives long press, press and tap their own
 * callback objects. A new press reference is created on each invocation and shared between the
 * long-press CallbackGroup and FlingSettleLoop, so both work on the same outstanding press.
 */
package app.attachments

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import app.common.CallbackGroup
import app.util.ActionWrapper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ScrollAnimateLoop(
    val onScroll: (Offset) -> Unit,
    val scope: CoroutineScope,
    val state: MutableInteractionSource?,
    val onEnd: (Offset) -> Unit
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(pointerScope: PointerInputScope) {
        val pressRef = Ref.ObjectRef<PressInteraction.Press?>()
        pointerScope.detectTapGestures(
            onLongPress = CallbackGroup(onScroll, pressRef, scope, state, 16),
            onPress = FlingSettleLoop(pressRef, state),
            onTap = ActionWrapper(26, onEnd)
        )
    }
}
