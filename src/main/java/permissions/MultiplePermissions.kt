package permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext

/** Several permissions asked for together: whether all are held, whether they were asked for, and the request. */
class MultiplePermissionsState internal constructor(private val context: Context, val permissions: List<String>) {
    internal var launch: () -> Unit = {}
    var requested by mutableStateOf(false)
        internal set
    var allGranted by mutableStateOf(held())
        internal set

    internal fun held() = permissions.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

    /** Asks the user for the permissions. */
    fun launchRequest() = launch()
}

/** The state of [permissions], whose request's answers go to [onResult]. */
@Composable
fun rememberMultiplePermissions(permissions: List<String>, onResult: (Map<String, Boolean>) -> Unit): MultiplePermissionsState {
    val context = LocalContext.current
    val state = remember(permissions) { MultiplePermissionsState(context, permissions) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        state.requested = true
        state.allGranted = state.held()
        onResult(result)
    }
    state.launch = { launcher.launch(permissions.toTypedArray()) }
    return state
}
