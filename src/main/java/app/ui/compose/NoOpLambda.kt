package app.ui.compose

import kotlin.jvm.internal.Lambda

/**
 * One-argument callback that does nothing and returns null.
 */
class NoOpLambda(kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? { return null }

    /**
     * Both shared instances behave the same; kind does not affect invoke.
     */
    companion object { val INSTANCE = NoOpLambda(0); val INSTANCE_ALT = NoOpLambda(1) }
}
