/*
 * Returns whatever it is given, null included, from one shared instance.
 */
package app.animation

import kotlin.jvm.functions.Function1

object IdentityFunction: Function1<Any?,Any?> {
    override fun invoke(data: Any?): Any? { return data }
}
