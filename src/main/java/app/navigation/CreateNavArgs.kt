package app.navigation

import androidx.lifecycle.SavedStateHandle
import app.navigation.args.navArgsOf

/** A destination's arguments read from the screen's saved state (navArgsOf), under the name the camera's view model calls. */
inline fun <reified T : Any> createNavArgs(savedStateHandle: SavedStateHandle): T = navArgsOf(T::class.java, savedStateHandle)
