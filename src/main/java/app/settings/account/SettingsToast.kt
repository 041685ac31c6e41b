package app.settings.account

import android.app.Activity
import com.bumptech.glide.d_2
import ws.loops.app.R
import ws.loops.app.viewModel.settings.SettingsViewModel

/**
 * Shows the settings content copy message on the given activity
 *
 */
class SettingsToast(
    private val activity: Activity,
    private val viewModel: SettingsViewModel
) {
    suspend operator fun invoke() {
        // The string comes from the view model's context, not from the activity.
        val message = viewModel.context.getString(R.string.settings_content_copy_toast)
        d_2.Q0(activity, message)
    }
}
