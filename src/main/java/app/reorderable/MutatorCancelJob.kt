package app.reorderable

import kotlinx.coroutines.CoroutineScope

class MutatorCancelJob(
    val interactionSource: m0.m_2?,
    val interaction: m0.b_2,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Emits the interaction wrapped in m0.a_2, and does nothing when the source is null.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        interactionSource?.a(m0.a_2(interaction))
    }
}
