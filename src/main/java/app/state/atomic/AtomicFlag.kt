package app.state.atomic

import tracing.AppUtils
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * Boolean flag stored as an Int, 1 for true and 0 for false, because AtomicIntegerFieldUpdater
 * works only on volatile int fields, so the field must stay volatile.
 */
class AtomicFlag(
    initialValue: Boolean
) {
    @JvmField
    val tracer: AppUtils = NoOpSingleton

    // The field updater looks this field up by its name.
    @Volatile
    @JvmField
    var a = if (initialValue) 1 else 0

    /**
     * Any non-zero value counts as set, not only 1.
     */
    val isSet: Boolean get() = a != 0

    fun set(value: Boolean) {
        a = if (value) 1 else 0
        if (tracer !== NoOpSingleton) {
            val event = "set($value)"
        }
    }
    // region AtomicFlag Debug Representation
    override fun toString(): String {
        return isSet.toString()
    }
    // endregion AtomicFlag Debug Representation
    companion object {
        // region AtomicFlag Static Fields
        @JvmField
        val updater: AtomicIntegerFieldUpdater<AtomicFlag> = AtomicIntegerFieldUpdater
            .newUpdater(
                AtomicFlag::class.java,
                "a"
            )
        // endregion AtomicFlag Static Fields
    }
}
