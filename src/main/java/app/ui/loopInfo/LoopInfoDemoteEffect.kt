package app.ui.loopInfo

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import kotlinx.coroutines.CoroutineScope

/**
 * Collapses the menu sheet after the promote action.
 */
@OptIn(ExperimentalMaterialApi::class)
fun collapseMenuAfterPromote(
    scaffoldState: BottomSheetScaffoldState,
): suspend CoroutineScope.() -> Unit = {
    scaffoldState.bottomSheetState.collapse()
}
