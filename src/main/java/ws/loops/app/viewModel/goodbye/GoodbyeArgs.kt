package ws.loops.app.viewModel.goodbye

import androidx.lifecycle.SavedStateHandle
import app.navigation.args.ParcelableArgs

/**
 * The goodbye route's argument as GoodbyeViewModel reads it (`app.navigation.GoodbyeDestination.fromSavedStateHandle`,
 * whose destination is out of the build): a missing or non-Boolean `notifyUserDisabled` throws.
 */
internal object GoodbyeDestination {
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ParcelableArgs {
        val notifyUserDisabled = savedStateHandle.get<Any?>("notifyUserDisabled") as? Boolean
            ?: throw RuntimeException("'notifyUserDisabled' argument is not mandatory and not nullable but was not present!")
        return ParcelableArgs(notifyUserDisabled = notifyUserDisabled)
    }
}
