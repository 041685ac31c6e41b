package app.attachments

import kotlinx.coroutines.flow.FlowCollector

/** Emits the transformed value, or [value] when the transform yields null. */
class TransformingCollector<T, R>(
    private val collector: FlowCollector<R>,
    private val transform: suspend (T) -> R?,
    private val value: R,
) : FlowCollector<T> {
    /**
     * The parameter shadows the fallback, which is reached as this.value.
     */
    override suspend fun emit(value: T) {
        collector.emit(transform(value) ?: this.value)
    }

}
