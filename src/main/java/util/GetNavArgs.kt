package util

import androidx.lifecycle.SavedStateHandle
import app.navigation.args.navArgsOf

/** The destination's arguments of class [T] from the screen's saved state ([navArgsOf]). */
inline fun <reified T : Any> getNavArgs(savedStateHandle: SavedStateHandle): T = navArgsOf(T::class.java, savedStateHandle)
