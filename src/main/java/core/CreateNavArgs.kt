package core

import androidx.lifecycle.SavedStateHandle
import app.navigation.args.navArgsOf

/** The destination's navigation arguments of type [argsClass] from the screen's saved state; see [navArgsOf]. */
fun <T : Any> createNavArgs(argsClass: Class<T>, savedStateHandle: SavedStateHandle): T = navArgsOf(argsClass, savedStateHandle)
