package app.ui

import androidx.lifecycle.SavedStateHandle
import app.navigation.args.navArgsOf

/** Helpers that the screens and their view models call. */
object ChannelUiHelpers {
    /**
     * A screen's route arguments of type [argsClass], read from its view model's [savedStateHandle] (where navigation puts
     * the route's arguments) by name; a missing mandatory argument throws, as the routes' own readers do ([navArgsOf]).
     */
    @JvmStatic
    fun <T : Any> navArgs(argsClass: Class<T>, savedStateHandle: SavedStateHandle): T = navArgsOf(argsClass, savedStateHandle)
}
