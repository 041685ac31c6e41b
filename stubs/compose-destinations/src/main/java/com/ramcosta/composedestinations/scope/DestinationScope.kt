// Stand-in for compose-destinations (not served): what a destination's content is rendered in.
package com.ramcosta.composedestinations.scope

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

interface DestinationScope<T> {
    val navBackStackEntry: NavBackStackEntry
    val navController: NavHostController

    /** The destination's arguments, read from the back stack entry's arguments. */
    val navArgs: T
}
