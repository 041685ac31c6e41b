/*
 * Acts as the press handler for detectTapGestures. It emits a press and its release to an optional
 * interaction source and keeps the outstanding press in a shared reference.
 */
package app.attachments

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref

class FlingSettleLoop(
    val animatable: Ref.ObjectRef<PressInteraction.Press?>,
    val holder: MutableInteractionSource?
) : suspend (PressGestureScope, Offset) -> Unit {

    override suspend fun invoke(scope: PressGestureScope, offset: Offset) {
        val press = PressInteraction.Press(offset)
        holder?.emit(press)
        animatable.element = press
        // Suspends until the pointer is released or the gesture is cancelled. The reference is
        // read again afterwards because other holders of it may already have cleared it, and in
        // that case no second Release is emitted.
        scope.tryAwaitRelease()
        val current = animatable.element
        if (current != null) {
            holder?.emit(PressInteraction.Release(current))
            animatable.element = null
        }
    }
}
