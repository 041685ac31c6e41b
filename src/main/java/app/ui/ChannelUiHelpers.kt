package app.ui

import androidx.lifecycle.SavedStateHandle
import app.navigation.args.navArgsOf

object ChannelUiHelpers {
    /** The destination's navigation arguments of type [argsClass], read from the screen's saved state by name. */
    @JvmStatic
    fun <T : Any> navArgs(argsClass: Class<T>, savedStateHandle: SavedStateHandle): T = navArgsOf(argsClass, savedStateHandle)

    /** [navArgs] under the name the todo view model reads its arguments by. */
    @JvmStatic
    fun <T : Any> readArgs(argsClass: Class<T>, savedStateHandle: SavedStateHandle): T = navArgs(argsClass, savedStateHandle)
}
