/*
 * Lets a navigation transition callback pick one of four resolver methods by kind and returns its
 * result unchanged. holder must also be a NavResolver or the call throws ClassCastException, and
 * any kind other than 0, 1 or 2 uses resolveDefault.
 */
package app.nav2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

class TransitionLambda(
    val holder: OwnerHolder,
    val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?): Any? {
        val transitionScope = scope as AnimatedContentTransitionScope<NavBackStackEntry>
        val r = holder as NavResolver
        return when (kind) {
            0 -> r.resolveOrNull(transitionScope)
            1 -> r.resolveSingle(transitionScope)
            2 -> r.resolvePopEnter(transitionScope)
            else -> r.resolveDefault(transitionScope)
        }
    }
}
