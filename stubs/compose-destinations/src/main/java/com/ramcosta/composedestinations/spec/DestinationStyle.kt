// Stand-in for compose-destinations (not served): how a destination is shown in the navigation host. Plain
// screens are navigation-compose composables, DestinationStyleBottomSheet destinations are accompanist
// material-navigation bottom sheets.
package com.ramcosta.composedestinations.spec

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

interface DestinationStyle {
    /** A screen with its own transitions; null leaves the host's default. */
    interface Animated : DestinationStyle {
        fun AnimatedContentTransitionScope<NavBackStackEntry>.enterTransition(): EnterTransition? = null
        fun AnimatedContentTransitionScope<NavBackStackEntry>.exitTransition(): ExitTransition? = null
        fun AnimatedContentTransitionScope<NavBackStackEntry>.popEnterTransition(): EnterTransition? = enterTransition()
        fun AnimatedContentTransitionScope<NavBackStackEntry>.popExitTransition(): ExitTransition? = exitTransition()
    }

    /** A screen with the host's default transitions. */
    object Default : DestinationStyle
}

/** A destination shown as a modal bottom sheet over the current screen. */
object DestinationStyleBottomSheet : DestinationStyle
