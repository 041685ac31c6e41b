/*
 * A single shared one-argument function that ignores its argument and always returns null.
 */
package app.compose3

import kotlin.jvm.internal.Lambda

object NullResultLambda : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}
