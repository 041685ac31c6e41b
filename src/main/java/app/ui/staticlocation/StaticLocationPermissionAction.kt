package app.ui.staticlocation

import ws.loops.app.viewModel.staticLocationPreview.StaticLocationPreviewViewModel

/** Permission dialog callbacks: 0 shows the denied dialog, 1 hides it, any other [kind] hides it and notifies the view model. */
class StaticLocationPermissionAction(
    private val viewModel: StaticLocationPreviewViewModel,
    private val kind: Int,
) : () -> Unit {
    /**
     * Only kinds other than 0 and 1 notify the view model.
     */
    fun updateDeniedDialog() {
        when (kind) {
            0 -> viewModel.stateHandle["locationPermissionDeniedDialog"] = true
            1 -> viewModel.stateHandle["locationPermissionDeniedDialog"] = false
            else -> {
                viewModel.stateHandle["locationPermissionDeniedDialog"] = false
                // Runs after the flag is cleared, so the view model already sees the dialog as
                // hidden.
                viewModel.onDeniedDialogClosed()
            }
        }
    }

    override fun invoke() {
        updateDeniedDialog()
    }
}
