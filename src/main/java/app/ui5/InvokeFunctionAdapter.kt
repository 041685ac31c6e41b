package app.ui5

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound function reference that calls invoke() on its receiver and discards the result
class InvokeFunctionAdapter(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function0<Any?> {
    /**
     * When invoked, the bound receiver must be a non-null Function0, or the cast fails.
     */
    override fun invoke() {
        (receiver as Function0<*>).invoke()
    }
}
