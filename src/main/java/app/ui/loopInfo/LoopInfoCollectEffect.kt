package app.ui.loopInfo

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import kotlinx.coroutines.CoroutineScope

/**
 * Expands the menu sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
fun expandMenu(
    scaffoldState: BottomSheetScaffoldState,
): suspend CoroutineScope.() -> Unit = {
    scaffoldState.bottomSheetState.expand()
}
