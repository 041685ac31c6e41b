/*
 * Releases one given press by emitting a Release for it to the optional interaction source. It
 * then clears the shared press reference, even when there is no source, so no holder sees a press
 * outstanding.
 */
package app.attachments

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ResetOffsetJob(
    val state: MutableInteractionSource?,
    val flingBehavior: PressInteraction.Press,
    val holder: Ref.ObjectRef<PressInteraction.Press?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state?.emit(PressInteraction.Release(flingBehavior))
        holder.element = null
    }
}
