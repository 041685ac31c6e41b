package app.state.atomic

import tracing.AppUtils
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Holds one reference in a volatile field that the static AtomicReferenceFieldUpdater can
 * compare-and-set, so the field must stay volatile.
 */
class AtomicRef(
    initialValue: Any?
) {
    @JvmField
    val tracer: AppUtils = NoOpSingleton

    // The field updater looks this field up by its name.
    @Volatile
    @JvmField
    var a: Any? = initialValue

    fun set(value: Any?) {
        this.a = value
        if (tracer !== NoOpSingleton) {
            val event = "set($value)"
        }
    }
    // region AtomicRef Debug Representation
    override fun toString(): String {
        // A null value prints as "null" instead of throwing.
        return a.toString()
    }
    // endregion AtomicRef Debug Representation
    companion object {
        // region AtomicRef Static Fields
        @JvmField
        val updater: AtomicReferenceFieldUpdater<AtomicRef, Any> = AtomicReferenceFieldUpdater
            .newUpdater(
                AtomicRef::class.java,
                Any::class.java,
                "a"
            )
        // endregion AtomicRef Static Fields
    }
}
