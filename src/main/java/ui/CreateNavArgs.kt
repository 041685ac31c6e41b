package ui

import androidx.lifecycle.SavedStateHandle
import app.navigation.args.navArgsOf

/** A destination's arguments of [argsClass] read from the screen's saved state ([navArgsOf]), under the name the location picker's view model calls. */
fun <T : Any> createNavArgs(argsClass: Class<T>, savedStateHandle: SavedStateHandle): T = navArgsOf(argsClass, savedStateHandle)
