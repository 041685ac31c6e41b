package app.util2

import androidx.lifecycle.SavedStateHandle
import app.navigation.args.ShareTextArgs

/**
 * A screen's arguments from its saved state (where navigation puts the route's arguments): the shared-text preview's
 * textToShare and channelIds, both mandatory.
 */
inline fun <reified T> SavedStateHandle.createNavArgs(): T = when (T::class) {
    ShareTextArgs::class -> ShareTextArgs(
        get<String>("textToShare") ?: throw RuntimeException("'textToShare' argument is mandatory, but was not present!"),
        get<ArrayList<String>>("channelIds") ?: throw RuntimeException("'channelIds' argument is mandatory, but was not present!"),
    ) as T
    else -> throw IllegalArgumentException("no navigation arguments of ${T::class}")
}
