/*
 * Returns a 700 millisecond fade-in for any scope argument it receives; the argument itself is
 * never read.
 */
package app.navigation.ui

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn

/**
 * Return type: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition
 */
object FadeInExit : (Any) -> Any {

    @Override
    override fun invoke(scope: Any): Any {
        return fadeIn(animationSpec = tween(700))
    }
}
