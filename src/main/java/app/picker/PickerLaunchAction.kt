package app.picker

import androidx.activity.result.ActivityResultLauncher

/**
 * Opens a picture picker for a screen's view model. [kind] selects the screen: 1 = the edit organization screen's logo,
 * whose [launcher] hands the picked picture to the screen's result callback.
 */
class PickerLaunchAction(
    private val kind: Int,
    private val viewModel: Any,
    private val launcher: ActivityResultLauncher<Unit?>,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> launcher.launch(null)
        }
    }
}
