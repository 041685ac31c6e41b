/*
 * Reads a target location and its address from the navigation arguments kept in the saved state,
 * and exposes the denied-permission dialog's visibility as a flow over a saved-state key. Closing
 * that dialog navigates back.
 */
package ws.loops.app.viewModel.staticLocationPreview

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.navigation.args.TrackLocationArguments
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import app.coroutines.BaseActivityViewModel
import common.ViewModelHelpers
import kotlinx.coroutines.flow.StateFlow
import com.google.android.gms.maps.model.LatLng

class StaticLocationPreviewViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    savedStateHandle: SavedStateHandle,
) : BaseActivityViewModel(
    context, activityProvider, navigator
) {
    val stateHandle: SavedStateHandle

    val location: LatLng?
    val locationName: String

    val permissionDeniedDialog: StateFlow<Boolean>

    init {
        this.stateHandle = savedStateHandle
        // Null when the arguments carry no target location; latitude and longitude below then read
        // as null too.
        this.location = ViewModelHelpers.createNavArgs(
            TrackLocationArguments::class.java,
            savedStateHandle
        ).targetLocationLatLng
        this.locationName =
            ViewModelHelpers.createNavArgs(TrackLocationArguments::class.java, savedStateHandle).address
        // Starts false only when the key was never set. A value already saved under that key, kept
        // across process recreation, wins over the default.
        this.permissionDeniedDialog = stateHandle.getStateFlow("locationPermissionDeniedDialog", false)
    }

    /** Whether the dialog that says the location permission was refused shows. */
    val permissionDeniedDialogVisible: StateFlow<Boolean> get() = permissionDeniedDialog

    val latitude: Double? get() = location?.latitude
    val longitude: Double? get() = location?.longitude

    /** The denied-permission dialog was closed: the preview closes with it. */
    fun onDeniedDialogClosed() = navigateBack()
}
