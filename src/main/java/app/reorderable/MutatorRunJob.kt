package app.reorderable

import kotlinx.coroutines.CoroutineScope

class MutatorRunJob(
    val interactionSource: m0.m_2?,
    val interaction: m0.b_2,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Emits the interaction itself, and does nothing when the source is null.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        interactionSource?.a(interaction)
    }
}
