/*
 * Supplies fade animations with a 400 ms tween for navigation. Two resolvers return a fade-in and
 * two a fade-out. The single object can be passed wherever a NavResolver is expected.
 */
package app.theme

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import app.nav2.NavResolver

object FadeTransitionProvider : NavResolver {
    /** The one fade, as SelectEmojiScreen names it. */
    val instance: FadeTransitionProvider get() = this

    override fun AnimatedContentTransitionScope<*>.resolveSingle() =
        fadeIn(
            animationSpec = tween(400)
        )

    /**
     * Only this resolver declares ExitTransition explicitly; the other three take their types from
     * fadeIn or fadeOut.
     */
    override fun AnimatedContentTransitionScope<*>.resolveList(): ExitTransition =
        fadeOut(
            animationSpec = tween(400)
        )

    override fun AnimatedContentTransitionScope<*>.resolveOrNull() =
        fadeOut(
            animationSpec = tween(400)
        )

    override fun AnimatedContentTransitionScope<*>.resolveDefault() =
        fadeIn(
            animationSpec = tween(400)
        )
}
