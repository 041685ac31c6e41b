package navigation

import androidx.lifecycle.SavedStateHandle
import app.navigation.args.navArgsOf

/** A destination's arguments of [argsClass] read from the screen's saved state, under the name the share-contacts view models call. */
fun <T : Any> createNavArgs(argsClass: Class<T>, savedStateHandle: SavedStateHandle): T = navArgsOf(argsClass, savedStateHandle)
