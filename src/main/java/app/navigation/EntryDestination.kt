package app.navigation

import android.os.Bundle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.nav2.DestinationTransition

/** A destination's options, which no destination of the graph sets. */
typealias AnyNavOption = Any

/**
 * An [ArgsFactory] in the members' names that LoopInfoScreenDestination (and the admin, library, loop selection,
 * media edit and YouTube preview destinations) write: its [labelResolver] (the transition), [arguments] and
 * [readArguments].
 */
interface EntryDestination<T> : ArgsFactory<T> {
    val options: List<AnyNavOption>
    val labelResolver: DestinationTransition
    val arguments: List<NamedNavArgument>

    fun readArguments(bundle: Bundle?): T

    override val style: DestinationTransition get() = labelResolver
    override val navArguments: List<NamedNavArgument> get() = arguments
    override val deepLinks: List<NavDeepLink> get() = emptyList()

    override fun restoreArgs(bundle: Bundle?): T = readArguments(bundle)
}
