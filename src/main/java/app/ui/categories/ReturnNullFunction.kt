package app.ui.categories

import kotlin.jvm.internal.Lambda

// Content-type selector that gives no content type for any item.
class ReturnNullFunction(id: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Ignores its argument and always returns null, so all three instances behave alike.
     */
    override fun invoke(p1: Any?): Any? = null

    companion object {
        @JvmField
        val ARITY_0 = ReturnNullFunction(0)

        @JvmField
        val ARITY_1 = ReturnNullFunction(1)

        @JvmField
        val ARITY_2 = ReturnNullFunction(2)
    }
}
