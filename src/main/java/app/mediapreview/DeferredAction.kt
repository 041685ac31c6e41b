package app.mediapreview

import android.app.Activity
import app.channel.sync.CombinedItemStore
import app.channel.sync.Connection
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.settings.SettingsViewModel
import Ud.d_2

/**
 * Function object running one of several actions, chosen by [kind].
 *
 * @param kind identifies which operation to execute
 * @param receiver the object the action is called on
 * @param extra extra argument (CombinedItemStore, SettingsViewModel
 *   or the class to open)
 */
internal class DeferredAction(
    private val kind: Int,
    private val receiver: Any,
    private val extra: Any?,
) : () -> Any? {
    /**
     * The casts depend on kind. A receiver or extra of another type throws ClassCastException, and
     * any kind other than the two constants expects extra to be a d_2.
     */
    override fun invoke(): Any? = when (kind) {
        REPORT_ERROR -> {
            (receiver as Activity).showToast((extra as SettingsViewModel).context.getString(
                R.string.publicprofileviewmodel_take_selfie_loading_error
            ))
            // Runs after the toast; this value becomes the branch's result.
            AppLogger.error("publicUserProfile is null")
        }
        OPEN_CHANNEL_PARAMS_STREAM -> {
            (receiver as Connection).openChannel((extra as CombinedItemStore).getRemoteClass, null)
        }
        else -> {
            (receiver as Connection).openChannel(extra as d_2<*>, null)
        }
    }

    companion object {
        /**
         * Values passed as kind; any other number takes the else branch.
         */
        const val REPORT_ERROR = 1
        const val OPEN_CHANNEL_PARAMS_STREAM = 2
    }
}
