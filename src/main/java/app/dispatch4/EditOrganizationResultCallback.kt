/*
 * Handles values returned to the edit organization screen. An edited title is saved only when it
 * differs from the current name, a picked image is sent on to the square cropper, and a cropped
 * path is saved as the logo. Because the value is untyped, each branch casts it to the type its
 * kind expects, and a value of the wrong type throws. The save branches raise isSaving before
 * launching work on the default dispatcher.
 */
package app.dispatch4

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.ramcosta.composedestinations.result.NavResult
import app.nav2.navDirection
import app.navigation.args.CropMode
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.editOrganization.EditOrganizationViewModel

/**
 * Result handlers of the edit organization screen. [kind] selects the handler:
 * 0 = edited title result, 1 = picked image, anything else = cropped image path.
 */
class EditOrganizationResultCallback(
    private val viewModel: EditOrganizationViewModel,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The cast expects a NavResult. A cancelled result leaves the title and the saving
                // flag untouched.
                when (val outcome = value as NavResult<*>) {
                    is NavResult.Canceled -> Unit
                    is NavResult.Value -> {
                        val name = outcome.value as String
                        // An unchanged name skips the save: returning "Team A" while the state
                        // already holds "Team A" does nothing. With no organization loaded, any
                        // returned name differs from null and is saved.
                        if (name != viewModel.organizationState.value?.organizationName) {
                            // The flag goes up before the launch, so the loading indicator covers
                            // the whole of performSaveTitle.
                            viewModel.isSaving.update { true }
                            viewModel.viewModelScope.launch(viewModel.dispatcherProvider.default) {
                                viewModel.performSaveTitle(name)
                            }
                        }
                    }
                }
            }
            1 -> {
                // A null Uri is ignored and no navigation happens.
                val uri = value as Uri?
                if (uri != null) {
                    // The Uri is encoded to fit in a single path segment, and the crop mode goes
                    // in as a query argument set to square.
                    viewModel.navigator.navigate(
                        navDirection("image_cropper_screen/" + Uri.encode(uri.toString()) + "?cropMode=" + CropMode.SQUARE)
                    )
                }
            }
            else -> {
                // A null path is ignored without raising the saving flag. Otherwise it is parsed
                // back into a Uri for performSaveLogo.
                val path = value as String?
                if (path != null) {
                    val uri = Uri.parse(path)
                    viewModel.isSaving.update { true }
                    viewModel.viewModelScope.launch(viewModel.dispatcherProvider.default) {
                        viewModel.performSaveLogo(uri)
                    }
                }
            }
        }
    }
}
