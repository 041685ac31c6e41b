package app.ui.loopInfo

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import kotlinx.coroutines.CoroutineScope

/**
 * Collapses the menu sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
fun collapseMenu(
    scaffoldState: BottomSheetScaffoldState,
): suspend CoroutineScope.() -> Unit = {
    scaffoldState.bottomSheetState.collapse()
}
