/*
 * Emits the DragInteraction.Start itself, where the sibling jobs wrap it in Cancel or Stop; with a
 * null interactionSource it emits nothing.
 */
package app.reorderable

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.CoroutineScope

class MutatorRunJob(
    val interactionSource: MutableInteractionSource?,
    val interaction: DragInteraction.Start,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        interactionSource?.emit(interaction)
    }
}
