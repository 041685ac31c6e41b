/*
 * Picks the animation for a navigation change from the destinations involved. The enter side
 * starts from the target entry's destination and the exit side from the initial entry's
 * destination. Each side walks that destination and then its parents, asks each destination of the
 * two handled types for a transition, and returns the first non-null one. The navigator's
 * in-progress flag decides whether the pop or the regular variants are asked, and which resolver
 * closes the search.
 */
package app.navigation.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hierarchy

/**
 * Resolves the enter ([kind] 0) or exit (any other kind) transition from the first destination
 * in the hierarchy that defines one, falling back to [fallbackResolver] while the navigator's
 * flag is set and to [defaultResolver] otherwise.
 */
internal class TransitionResolver(
    val state: ComposeNavigator,
    val fallbackResolver: Function1<Any, Any?>,
    val defaultResolver: Function1<Any, Any?>,
    val kind: Int,
) : Function1<Any, Any?> {

    @Override
    override fun invoke(entry: Any): Any? {
        val k = this.kind
        // The cast throws ClassCastException when the argument is not a transition scope.
        val scope = entry as AnimatedContentTransitionScope<NavBackStackEntry>
        when (k) {
            0 -> {
                // The target destination itself must be a ComposeDestination or this cast throws;
                // its parents in the hierarchy may be of any type.
                val destination = scope.targetState.destination as ComposeDestination
                // The flag is read on every call, so the same resolver gives pop or regular
                // transitions depending on the navigator's state at that moment.
                if (this.state.isInProgress.value as Boolean) {
                    for (dest in destination.hierarchy) {
                        // Destinations of other types yield null and the walk moves to the next
                        // parent. A handled destination whose property is null, or whose lambda
                        // returns null, is skipped the same way.
                        val resolved: EnterTransition? = when (dest) {
                            is ComposeDestination -> dest.popEnterTransition?.invoke(scope) as EnterTransition?
                            is ComposeNavigatorDestination -> dest.popEnterTransition?.invoke(scope) as EnterTransition?
                            else -> null
                        }
                        if (resolved != null) {
                            return resolved
                        }
                    }
                    // The fallback's result is cast to EnterTransition, so a null result passes
                    // through, but a value of another type throws.
                    return this.fallbackResolver.invoke(scope) as EnterTransition?
                }
                // Example: if the target has no enterTransition but its parent, of a handled type,
                // returns one, the parent's transition is used. If neither returns one, the
                // default resolver decides.
                for (dest in destination.hierarchy) {
                    val resolved: EnterTransition? = when (dest) {
                        is ComposeDestination -> dest.enterTransition?.invoke(scope) as EnterTransition?
                        is ComposeNavigatorDestination -> dest.enterTransition?.invoke(scope) as EnterTransition?
                        else -> null
                    }
                    if (resolved != null) {
                        return resolved
                    }
                }
                return this.defaultResolver.invoke(scope) as EnterTransition?
            }
            else -> {
                // The exit side mirrors the enter side but starts from the entry being left, which
                // is the transition's initial state.
                val destination = scope.initialState.destination as ComposeDestination
                if (this.state.isInProgress.value as Boolean) {
                    for (dest in destination.hierarchy) {
                        val resolved: ExitTransition? = when (dest) {
                            is ComposeDestination -> dest.popExitTransition?.invoke(scope) as ExitTransition?
                            is ComposeNavigatorDestination -> dest.popExitTransition?.invoke(scope) as ExitTransition?
                            else -> null
                        }
                        if (resolved != null) {
                            return resolved
                        }
                    }
                    return this.fallbackResolver.invoke(scope) as ExitTransition?
                }
                for (dest in destination.hierarchy) {
                    val resolved: ExitTransition? = when (dest) {
                        is ComposeDestination -> dest.exitTransition?.invoke(scope) as ExitTransition?
                        is ComposeNavigatorDestination -> dest.exitTransition?.invoke(scope) as ExitTransition?
                        else -> null
                    }
                    if (resolved != null) {
                        return resolved
                    }
                }
                // The default resolver's result is cast to ExitTransition, so null is allowed, but
                // a value of another type throws.
                return this.defaultResolver.invoke(scope) as ExitTransition?
            }
        }
    }
}
