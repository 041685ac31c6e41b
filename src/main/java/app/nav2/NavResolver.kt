package app.nav2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import com.ramcosta.composedestinations.spec.DestinationStyle

/**
 * A destination's transitions in the form FadeTransitionProvider writes them (NavResolver.java is
 * the lower-level form of the same interface and stays out of the build): a screen enters with
 * resolveSingle and leaves with resolveList; coming back by a pop it enters with resolveDefault and
 * leaves with resolveOrNull.
 */
interface NavResolver : DestinationTransition, DestinationStyle.Animated {
    fun AnimatedContentTransitionScope<*>.resolveDefault(): EnterTransition?

    fun AnimatedContentTransitionScope<*>.resolveList(): ExitTransition?

    fun AnimatedContentTransitionScope<*>.resolveSingle(): EnterTransition?

    fun AnimatedContentTransitionScope<*>.resolveOrNull(): ExitTransition?

    override fun AnimatedContentTransitionScope<NavBackStackEntry>.enterTransition() = resolveSingle()

    override fun AnimatedContentTransitionScope<NavBackStackEntry>.exitTransition() = resolveList()

    override fun AnimatedContentTransitionScope<NavBackStackEntry>.popEnterTransition() = resolveDefault()

    override fun AnimatedContentTransitionScope<NavBackStackEntry>.popExitTransition() = resolveOrNull()
}
