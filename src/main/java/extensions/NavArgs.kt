package extensions

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute

/** A screen's route arguments, read from its SavedStateHandle. */
inline fun <reified T : Any> SavedStateHandle.createNavArgs(): T = toRoute<T>()
