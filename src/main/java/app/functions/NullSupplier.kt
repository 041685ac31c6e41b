/*
 * A zero-argument function that always returns null; one shared instance serves every caller.
 */
package app.functions

import kotlin.jvm.internal.Lambda

class NullSupplier(arity: Int) : Lambda<Any?>(arity), Function0<Any?> {
    companion object {
        @JvmField
        val instance: NullSupplier = NullSupplier(0)
    }

    override fun invoke(): Any? {
        return null
    }
}
