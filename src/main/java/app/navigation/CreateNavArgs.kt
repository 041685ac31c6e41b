package app.navigation

import androidx.lifecycle.SavedStateHandle
import app.navigation.args.navArgsOf

/** The navigation arguments [T] of a screen from its saved state ([navArgsOf]). */
inline fun <reified T : Any> createNavArgs(savedStateHandle: SavedStateHandle): T = navArgsOf(T::class.java, savedStateHandle)
