package app.navigation

import android.os.Bundle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.nav2.DestinationTransition

/**
 * An [ArgsFactory] in the members' names of the third destination form (as [EntryDestination] is for destinations
 * without arguments) that LoopInfoScreenDestination writes: its [labelResolver] (the transition), [options],
 * [arguments] and [readArguments].
 */
interface ArgsEntryDestination<T> : ArgsFactory<T> {
    val options: List<AnyNavOption>
    val labelResolver: DestinationTransition
    val arguments: List<NamedNavArgument>

    fun readArguments(bundle: Bundle?): T

    override val style: DestinationTransition get() = labelResolver
    override val navArguments: List<NamedNavArgument> get() = arguments
    override val deepLinks: List<NavDeepLink> get() = options

    override fun restoreArgs(bundle: Bundle?): T = readArguments(bundle)
}
