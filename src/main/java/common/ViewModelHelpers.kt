package common

import androidx.lifecycle.SavedStateHandle
import app.navigation.args.navArgsOf

object ViewModelHelpers {
    /** A screen's navigation arguments, read from its view model's saved state ([navArgsOf]). */
    fun <T : Any> createNavArgs(argsClass: Class<T>, savedStateHandle: SavedStateHandle): T = navArgsOf(argsClass, savedStateHandle)
}
