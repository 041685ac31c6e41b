/*
 * A single-argument function that ignores its input and returns null; instance gives one shared
 * copy built with arity 1.
 */
package app.ui.lazy

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class NullFunction(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        return null
    }

    companion object {
        @JvmField
        val instance: NullFunction = NullFunction(1)
    }
}
