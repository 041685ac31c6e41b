/*
 * Picks scale and fade animations for a move between two app destinations. Each resolver casts the
 * request to TransitionPair, maps its a() and c() entries to destinations through
 * RealmTypeRegistry, and passes them as start and target to one of two tables. resolveOrNull and
 * resolveSingle use the scale table; resolveDefault and resolveList use the fade table. Both
 * tables rank screens as Home, MyNetwork, Library, Admin, Settings, so moving deeper scales in and
 * fades the start out, while moving back does the reverse.
 */
package app.theme

import app.animation.FadeTransition
import app.animation.ScaleTransition
import app.animation.TransitionPair
import app.animation.TransitionRequest
import app.navigation.AdminScreenDestination
import app.navigation.AppDestination
import app.navigation.HomeScreen
import app.navigation.LibraryScreenDestination
import app.navigation.MyNetworkScreen
import app.navigation.SettingsScreen
import app.nav2.NavResolver
import logging2.AppLogger
import navigation.NavEntry
import routing.RealmTypeRegistry

object NavigationTransitionProvider : NavResolver {

    /**
     * The cast throws ClassCastException if the request is not a TransitionPair or an entry is not
     * a NavEntry.
     */
    override fun resolveOrNull(rule: TransitionRequest): ScaleTransition? {
        val pair = rule as TransitionPair

        return resolveScale(
            RealmTypeRegistry.destinationOf(pair.a() as NavEntry),
            RealmTypeRegistry.destinationOf(pair.c() as NavEntry)
        )
    }

    /**
     * Same inputs as resolveOrNull, sent to the fade table; resolveList is identical.
     */
    override fun resolveDefault(rule: TransitionRequest): FadeTransition? {
        val pair = rule as TransitionPair

        return resolveFade(
            RealmTypeRegistry.destinationOf(pair.a() as NavEntry),
            RealmTypeRegistry.destinationOf(pair.c() as NavEntry)
        )
    }

    override fun resolveList(rule: TransitionRequest): FadeTransition? {
        val pair = rule as TransitionPair

        return resolveFade(
            RealmTypeRegistry.destinationOf(pair.a() as NavEntry),
            RealmTypeRegistry.destinationOf(pair.c() as NavEntry)
        )
    }

    override fun resolveSingle(rule: TransitionRequest): ScaleTransition? {
        val pair = rule as TransitionPair

        return resolveScale(
            RealmTypeRegistry.destinationOf(pair.a() as NavEntry),
            RealmTypeRegistry.destinationOf(pair.c() as NavEntry)
        )
    }

    /**
     * Keyed on the target screen. Example: Library to MyNetwork matches MyNetworkScreen with
     * Library as start, giving scaleOut; Home to Library gives scaleIn.
     */
    private fun resolveScale(
        initial: AppDestination,
        target: AppDestination
    ): ScaleTransition? = when (target) {
        SettingsScreen -> AppAnimationSpecs.scaleIn
        AdminScreenDestination -> when (initial) {
            SettingsScreen -> AppAnimationSpecs.scaleOut
            else -> AppAnimationSpecs.scaleIn
        }

        LibraryScreenDestination -> when (initial) {
            AdminScreenDestination, SettingsScreen -> {
                AppAnimationSpecs.scaleOut
            }

            else -> {
                AppAnimationSpecs.scaleIn
            }
        }

        MyNetworkScreen -> when (initial) {
            LibraryScreenDestination,
            AdminScreenDestination, SettingsScreen -> {
                AppAnimationSpecs.scaleOut
            }

            else -> AppAnimationSpecs.scaleIn
        }

        // Home is first in the order, so arriving there scales out whatever the start.
        HomeScreen -> AppAnimationSpecs.scaleOut
        else -> {
            // A target outside the five screens is logged with both labels and yields null.
            AppLogger.instance.error(
                "Unknown navigation transition case: initial" +
                        "${initial.label} target${target.label}"
            )
            null
        }
    }

    /**
     * Keyed on the start screen instead: Settings always fades in and Home always fades out.
     * Example: Admin to Library gives fadeIn, while Admin to Admin or to Settings falls to
     * fadeOut.
     */
    private fun resolveFade(
        initial: AppDestination,
        target: AppDestination
    ): FadeTransition? = when (initial) {
        SettingsScreen -> AppAnimationSpecs.fadeIn
        AdminScreenDestination -> when (target) {
            HomeScreen, MyNetworkScreen, LibraryScreenDestination -> {
                AppAnimationSpecs.fadeIn
            }

            else -> {
                AppAnimationSpecs.fadeOut
            }
        }

        LibraryScreenDestination -> when (target) {
            HomeScreen, MyNetworkScreen -> {
                AppAnimationSpecs.fadeIn
            }

            else -> {
                AppAnimationSpecs.fadeOut
            }
        }

        MyNetworkScreen -> when (target) {
            HomeScreen -> {
                AppAnimationSpecs.fadeIn
            }

            else -> {
                AppAnimationSpecs.fadeOut
            }
        }

        HomeScreen -> AppAnimationSpecs.fadeOut
        else ->
            run {
                // An unlisted start screen is logged the same way and yields null.
                AppLogger.instance.error(
                    "Unknown navigation transition case: initial${initial.label}" +
                            " target${target.label}"
                )
                null
            }
    }
}
