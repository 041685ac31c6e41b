/*
 * Handles a permission request result, a map from permission name to granted flag: it passes the
 * map to MessageUtils, then clears the denied-dialog flag in the view model's state handle.
 */
package app.ui.staticlocation

import utils.MessageUtils
import ws.loops.app.viewModel.staticLocationPreview.StaticLocationPreviewViewModel

class LocationPermissionResultHandler(
    private val viewModel: StaticLocationPreviewViewModel,
) : (Map<String, Boolean>) -> Unit {
    override fun invoke(permissionResult: Map<String, Boolean>) {
        MessageUtils.readPermissionResult(permissionResult)
        viewModel.stateHandle["locationPermissionDeniedDialog"] = false
    }
}
