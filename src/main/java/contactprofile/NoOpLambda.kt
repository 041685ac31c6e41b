/*
 * One-argument function that ignores its input and always returns null; INSTANCE is a shared copy.
 */
package contactprofile

import kotlin.jvm.internal.Lambda

class NoOpLambda(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    companion object {
        @JvmField
        val INSTANCE = NoOpLambda(1)
    }

    override fun invoke(p0: Any?): Any? = null
}
